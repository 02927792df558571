/*
 * Answers whether a word is blacklisted by counting the BlacklistData rows whose word equals it
 * exactly, case included, in the shared store that AppContext opens on first use.
 */
package cn.nortaro.cnt.support.utils

import cn.nortaro.cnt.support.model.BlacklistData
import cn.nortaro.cnt.support.model.BlacklistData_
import cn.nortaro.cnt.system.base.AppContext
import io.objectbox.Property
import io.objectbox.query.QueryBuilder

object BlacklistUtils {

    /** True when the word is stored in the blacklist. */
    @Suppress("UNCHECKED_CAST")
    fun isExists(word: String): Boolean {
        // use closes the query once counted; the exact match means a stored "spam" stops neither
        // "Spam" nor "spammer".
        return AppContext.boxStore.boxFor(BlacklistData::class.java).query()
            .equal(BlacklistData_.word as Property<BlacklistData>, word, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.count() > 0 }
    }
}
