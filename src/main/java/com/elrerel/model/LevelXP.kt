/*
 * Pairs a type string with an integer xp value that starts at zero.
 */
package com.elrerel.model

class LevelXP {
    lateinit var type: String
    var xp:Int = 0
}
