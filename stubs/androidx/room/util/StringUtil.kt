// Stands in for Room's StringUtil: appends count comma-separated "?" placeholders.
package androidx.room.util

object StringUtil {
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        for (i in 0 until count) {
            builder.append(if (i == 0) "?" else ",?")
        }
    }
}
