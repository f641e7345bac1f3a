package updates

// Which archive an update downloads, with the file name it is saved under.
enum class UpdateMode(val fileName: String) {
    /**
     * Each archive is saved under this name in the app's files directory.
     */
    MAIN("main.zip"),
    DELTA("delta.zip")
}
