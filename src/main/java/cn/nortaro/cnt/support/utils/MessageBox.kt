/*
 * Shows the given text as a short toast in the given context.
 */
package cn.nortaro.cnt.support.utils

import android.content.Context
import android.widget.Toast

object MessageBox {

    fun showToastMessage(ctx: Context, message: String) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }
}
