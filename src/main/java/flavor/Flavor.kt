package flavor

/** The store family a flavor is built for. */
enum class Flavor {
    GOOGLE,
    HUAWEI
}
