/*
 * Sorts JSON objects by their "name" string; a missing name counts as empty, a null object as
 * "null".
 */
package com.qualanex.ediet.Utils

import java.util.Comparator

import org.json.JSONObject

class JSONComparator :
  Comparator<JSONObject?> {
  override fun compare(
    a: JSONObject?,
    b: JSONObject?
  ): Int {
    return a?.optString("name", "").toString()
      .compareTo(b?.optString("name", "").toString())
  }
}
