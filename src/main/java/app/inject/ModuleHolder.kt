package app.inject

// Holds the shared CoreModule instance.
internal object ModuleHolder {
  /**
   * Volatile makes a write on one thread visible to later reads on others.
   */
  @Volatile
  var sharedModule: CoreModule? = null
}
