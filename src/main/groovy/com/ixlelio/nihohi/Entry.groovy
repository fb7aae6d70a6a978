/*
 * Serializable entry record held by the prevalent system.
 */
package com.ixlelio.nihohi

class Entry implements Serializable {
  Integer id
  String category
  String text
  Date date
  /**
   * PostWriteback appends to this list.
   */
  List writebacks = []
}
