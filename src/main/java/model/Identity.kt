package model

/** Who the visitor is for the monitoring service: an id and the issuer that vouches for it. */
class Identity(val id: String?, val issuer: String?) {
    override fun toString(): String = "Identity(issuer=$issuer)"
}
