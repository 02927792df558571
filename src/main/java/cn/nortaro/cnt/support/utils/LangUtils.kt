package cn.nortaro.cnt.support.utils

object LangUtils {

    /** The text holds a Han ideograph. */
    fun isChinese(text: String) = text.codePoints().anyMatch { Character.UnicodeScript.of(it) == Character.UnicodeScript.HAN }

    /** The text holds a Hangul character. */
    fun isKorean(text: String) = text.codePoints().anyMatch { Character.UnicodeScript.of(it) == Character.UnicodeScript.HANGUL }

    /** The text holds a Hiragana or Katakana character. */
    fun isJapanese(text: String) = text.codePoints().anyMatch {
        val script = Character.UnicodeScript.of(it)
        script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA
    }
}
