/*
 * Holds two shared, eagerly built values behind static getters: a one-element array holding the
 * Bundle class, and an initially empty map from NavArgs classes to reflected methods.
 */
package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method

object g_2 {
    private val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
    private val b: androidx.collection.ArrayMap<kotlin.reflect.KClass<out NavArgs>, Method> = androidx.collection.ArrayMap()

    @JvmStatic
    fun a(): androidx.collection.ArrayMap<kotlin.reflect.KClass<out NavArgs>, Method> {
        return b
    }

    @JvmStatic
    fun b(): Array<Class<Bundle>> {
        return a
    }
}
