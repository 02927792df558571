package cn.nortaro.cnt.support.utils

import java.lang.Character.UnicodeScript

object LangUtils {

    /** The text holds a Han ideograph. */
    fun isChinese(text: String) = holds(text, UnicodeScript.HAN)

    /** The text holds a Hangul character. */
    fun isKorean(text: String) = holds(text, UnicodeScript.HANGUL)

    /** The text holds a Hiragana or Katakana character. */
    fun isJapanese(text: String) = holds(text, UnicodeScript.HIRAGANA, UnicodeScript.KATAKANA)

    private fun holds(text: String, vararg scripts: UnicodeScript) =
        text.codePoints().anyMatch { UnicodeScript.of(it) in scripts }
}
