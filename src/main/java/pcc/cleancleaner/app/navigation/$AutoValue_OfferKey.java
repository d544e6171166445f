package pcc.cleancleaner.app.navigation;

/**
 * Value type with no properties: every OfferKey equals every other.
 */
abstract class $AutoValue_OfferKey extends OfferKey {

  $AutoValue_OfferKey() {
  }

  @Override
  public String toString() {
    return "OfferKey{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof OfferKey;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }
}
