package network2

/**
 * Names use underscores because identifiers cannot contain dots; toString restores them.
 */
enum class TlsVersion {
    TLSv1_1,
    TLSv1_2;

    override fun toString(): String  = name.replace("_", ".") // converts name to TLSv1.1 and TLSv1.2
}
