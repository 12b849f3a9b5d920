/*
 * Mutable holder for a user's name, jwt and uid strings.
 */
package com.elrerel.model.record

class User(var name: String, var jwt: String, var uid: String)
