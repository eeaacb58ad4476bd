/*
 * Wraps a challenge use case so that equality, hashing and the string form all rest on its
 * identifier(). Wrappers sharing an identifier are equal.
 */
package app.keys

class IdentifierWrapper(key: GetChallengeUseCaseImpl) {

  val key: GetChallengeUseCase = key

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is IdentifierWrapper) return false
    if (this === other) return true
    return key.identifier() == other.key.identifier()
  }

  override fun hashCode(): Int {
    return key.identifier().hashCode()
  }

  override fun toString(): String {
    return key.identifier()
  }
}
