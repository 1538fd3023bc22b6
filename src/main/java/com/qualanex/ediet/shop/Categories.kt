package com.qualanex.ediet.shop

// A product category chip: id, name and whether it is selected as a filter.
class Categories(var id: String, var name: String) {
    var selected = false
}
