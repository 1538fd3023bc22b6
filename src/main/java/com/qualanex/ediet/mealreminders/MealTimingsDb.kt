/*
 * Stores meal reminder rows (id, name, time) in a private SQLite database that is opened when the
 * object is created. RequestMealTimings reads the rows with get and changes them with insert,
 * update and clearRow. It uses each row id to address the matching alarm.
 */
package com.qualanex.ediet.mealreminders

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class MealTimingsDb(var context: Context) {

    var db:SQLiteDatabase?=null

    init {
        init()
    }
    /**
     * IF NOT EXISTS lets this run again on an object whose table already exists, as callers do
     * right after construction.
     */
    fun init(){
        db=context.openOrCreateDatabase(
            "MealTimingsDB",
            Context.MODE_PRIVATE,
            null
        )
        db?.execSQL("CREATE TABLE IF NOT EXISTS MealTimeTable(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "name VARCHAR,time VARCHAR);")
    }

    fun insert(name:String,time:String):Int{

        db?.execSQL("INSERT into MealTimeTable(name,time) VALUES(?,?)", arrayOf<Any>(name, time))
        // Reads the new id back by matching both name and time; the first matching row the cursor
        // yields is returned, or -1 if none.
        val c=db!!.rawQuery("SELECT * FROM MealTimeTable WHERE name=? AND time=?", arrayOf(name, time))

        c.use {
            if(c.moveToNext()){
                return c.getInt(0)
            }
        }

        return -1;
    }
    fun get():ArrayList<MealReminderModel>{
        val list=ArrayList<MealReminderModel>()

        val c=db!!.rawQuery("SELECT * FROM MealTimeTable ",null)

        c.use {
            while (c.moveToNext()){
                // Columns are read by position, in the order the table defines them: id, name,
                // time.
                val item=MealReminderModel(c.getInt(0),c.getString(1),c.getString(2))
                list.add(item)
            }
        }
        return list;
    }

    fun update(id:Int,mealTime:String){

        // Only the time changes; the name and id stay as stored.
        db!!.execSQL("UPDATE MealTimeTable SET time=? WHERE id=?", arrayOf<Any>(mealTime, id))

    }

    fun clearRow(id: Int){
        db?.execSQL("DELETE FROM MealTimeTable WHERE id='"+id+"'")
    }

    fun clearData(){
        db!!.execSQL("DELETE FROM MealTimeTable;")

    }
}
