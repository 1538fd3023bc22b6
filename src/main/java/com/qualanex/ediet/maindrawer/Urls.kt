/*
 * Holds relative endpoint paths; getGuidelines is used by GuidelinesActivity's GET request.
 */
package com.qualanex.ediet.maindrawer

object Urls {

    const val Get_About = "dietitians/v1/about/"


    const val getGuidelines = "dieter/v1/guide_lines/"

}
