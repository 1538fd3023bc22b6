package com.qualanex.ediet.maindrawer

/**
 * Holds one guideline's id, title and content, which is rendered as HTML.
 */
class GuidelinesModel(var id: String, var title: String, var content: String)
