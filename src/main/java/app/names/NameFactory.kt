/*
 * Both factories pass the name unchanged to NameHolder; Java code calls them as static methods of
 * NameFactory.
 */
@file:JvmName("NameFactory")

package app.names

fun createNamed(name: String): NameHolder = NameHolder(name)
fun createAlias(name: String): NameHolder = NameHolder(name)
