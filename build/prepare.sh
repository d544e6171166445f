#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the class path, makes R and the resource package with Debian's aapt2, and
# writes the config that Robolectric reads. aapt2, not aapt: aapt requires attr to be resource type
# 0x01, where the code's numeric anim ids need anim.
set -e
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
libs=()
for scope in compile runtime test; do
    [ -d $t/aars/$scope ] || continue
    dest=$t/classes
    [ $scope = test ] && dest=$t/test-classes
    for aar in $t/aars/$scope/*.aar; do
        d=$t/aar-x/$(basename "$aar" .aar)
        if [ ! -d "$d" ]; then
            unzip -qo "$aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                if [ -f "$jar" ]; then
                    unzip -qo "$jar" -d $dest -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
                fi
            done
            if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then aapt2 compile --dir "$d/res" -o "$d/res.zip"; fi
        fi
        if [ -f "$d/res.zip" ]; then res+=(-R "$d/res.zip"); fi
        if [ -s "$d/R.txt" ]; then libs+=("$d"); fi
    done
done
rm -rf $t/generated-sources/r/* $t/app-res.zip
aapt2 compile --dir src/main/res -o $t/app-res.zip
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay "${res[@]}" -R $t/app-res.zip \
    --java $t/generated-sources/r --output-text-symbols $t/R.txt 2>&1 | grep -v ': warn: ' || true
[ -f $t/resources.ap_ ] && [ -f $t/R.txt ]
# AAR classes hold no R: each library gets an R with its own symbols at the app's values.
python3 build/library_r.py $t/R.txt $t/generated-sources/r "${libs[@]}"
# The stand-in for the app's native signing library (stubs/native).
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $t/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/native/nativedatlib.c -o $t/native/libnativedatlib.so
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=pcc.cleancleaner.app
EOF
