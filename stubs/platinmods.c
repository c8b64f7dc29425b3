/* Stand-in for the native library that DelayedLibraryLoader loads; empty, built into libplatinmods.so. */
