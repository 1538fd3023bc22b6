package com.qualanex.ediet.diet

// A diary entry for one food: taken (with the food or chosen option) or missed (with what was eaten instead).
class DiaryDataModel(
    var foodId: String,
    var foodName: String,
    var otherFood: String,
    var taken: Boolean,
    var option: Boolean,
    var macros: MacroModel
)
