/*
 * Holds ActionKey's two values, an action id and an after-rewarded flag, and defines value
 * equality, hashing and a readable string over them. Construction rejects a null id, so the other
 * methods can dereference actionId freely.
 */
package pcc.cleancleaner.app.navigation;

abstract class $AutoValue_ActionKey extends ActionKey {

  private final String actionId;
  private final boolean afterRewarded;

  $AutoValue_ActionKey(
      String actionId,
      boolean afterRewarded) {
    // A null id is refused here, so equals and hashCode never see a null actionId.
    if (actionId == null) {
      throw new NullPointerException("Null actionId");
    }
    this.actionId = actionId;
    this.afterRewarded = afterRewarded;
  }

  @Override
  public String getActionId() {
    return actionId;
  }

  @Override
  public boolean isAfterRewarded() {
    return afterRewarded;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ActionKey subclass with the same id and flag counts as equal, not just this class.
    if (o instanceof ActionKey) {
      ActionKey that = (ActionKey) o;
      return (this.actionId.equals(that.getActionId()))
           && (this.afterRewarded == that.isAfterRewarded());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is ((1000003 ^ idHash) * 1000003) ^ flagHash in wrapping int arithmetic, with
    // flagHash 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= this.actionId.hashCode();
    h *= 1000003;
    h ^= this.afterRewarded ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    return "ActionKey{"
        + "actionId=" + actionId + ", "
        + "afterRewarded=" + afterRewarded
        + "}";
  }

}
