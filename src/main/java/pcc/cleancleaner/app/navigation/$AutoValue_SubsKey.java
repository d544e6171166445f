package pcc.cleancleaner.app.navigation;

/**
 * Value type with no properties: every SubsKey equals every other.
 */
abstract class $AutoValue_SubsKey extends SubsKey {

  $AutoValue_SubsKey() {
  }

  @Override
  public String toString() {
    return "SubsKey{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof SubsKey;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }
}
