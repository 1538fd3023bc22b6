package com.qualanex.ediet.diary

// One exercise that can be added to the day's workout: id and name.
class ExerciseModel(var id: String, var name: String)
