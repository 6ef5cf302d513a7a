package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method

object g_2 {
    /**
     * Single-element parameter-type list holding Bundle, shared by every caller.
     */
    private val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
    /**
     * One map instance, created once and returned by every a() call.
     */
    private val b: c.d.a<l.f0.b<out e_2>, Method> = c.d.a()

    @JvmStatic
    fun a(): c.d.a<l.f0.b<out e_2>, Method> {
        return b
    }

    @JvmStatic
    fun b(): Array<Class<Bundle>> {
        return a
    }
}
