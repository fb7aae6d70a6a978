/*
 * Holds one writeback's name, body text and date as plain properties.
 */
package com.ixlelio.nihohi

class Writeback implements Serializable {
    String name
    String body
    Date date
}
