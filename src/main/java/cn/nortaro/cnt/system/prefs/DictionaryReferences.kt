package cn.nortaro.cnt.system.prefs

/**
 * The monitor's settings, read by the clipboard services on every change.
 */
object DictionaryReferences {
    var enableMonitor = true
    var skipWordWithSpace = false
    var skipWordWithPunctuation = false
    var skipChinese = false
    var skipKorean = false
    var skipJapanese = false

    /** 0 turns the length check off. */
    var skipWordLongerThan = 0
}
