"""Writes an R class for each unpacked AAR: the symbols of its R.txt, at the values that the
app's R.txt (from aapt2 link) gives them.

usage: library_r.py APP_R_TXT OUT_DIR AAR_DIR...
"""
import os
import re
import sys


def symbols(path):
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def main():
    app = symbols(sys.argv[1])
    out_dir = sys.argv[2]
    for aar in sys.argv[3:]:
        manifest = open(os.path.join(aar, "AndroidManifest.xml")).read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if package == "pcc.cleancleaner.app":
            continue
        types = {}
        for (kind, name), _ in symbols(os.path.join(aar, "R.txt")).items():
            if (kind, name) in app:
                types.setdefault(kind, []).append((name,) + app[(kind, name)])
        folder = os.path.join(out_dir, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind in sorted(types):
                f.write("    public static final class %s {\n" % kind)
                for name, java_type, value in sorted(types[kind]):
                    f.write("        public static final %s %s = %s;\n"
                            % (java_type, name, value.replace("{", "new int[] {") if java_type == "int[]" else value))
                f.write("    }\n")
            f.write("}\n")


if __name__ == "__main__":
    main()
