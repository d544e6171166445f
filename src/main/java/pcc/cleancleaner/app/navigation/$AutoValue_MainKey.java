package pcc.cleancleaner.app.navigation;

/**
 * Value type with no properties: every MainKey equals every other.
 */
abstract class $AutoValue_MainKey extends MainKey {

  $AutoValue_MainKey() {
  }

  @Override
  public String toString() {
    return "MainKey{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MainKey;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }
}
