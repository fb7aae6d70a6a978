/*
 * Prevalent system that holds the entries in memory; the commands change it.
 */
package com.ixlelio.nihohi

import org.prevayler.PrevalentSystem

class EntrySystem implements PrevalentSystem {
  List entries = []
  private int lastId = 0

  // A new entry gets the next id and goes at the end; an entry with a known id goes back in its place.
  void store(Entry entry) {
    def index = entries.findIndexOf { it.id == entry.id }
    if(index < 0) {
      entry.id = ++lastId
      entries << entry
    } else {
      entries[index] = entry
    }
  }

  Entry findById(Integer id) {
    entries.find { it.id == id }
  }

  void delete(Integer id) {
    entries.removeAll { it.id == id }
  }
}
