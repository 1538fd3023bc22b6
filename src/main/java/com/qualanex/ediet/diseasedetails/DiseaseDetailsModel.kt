/*
 * One disease row: chosen duration and severity plus their dialog options, null until fetched.
 */
package com.qualanex.ediet.diseasedetails

import com.qualanex.ediet.selectiondialogs.SingleSelectionModel

class DiseaseDetailsModel(var id: String, var name: String, var duration: String, var severity: String, var durationList: ArrayList<SingleSelectionModel>?, var severityList: ArrayList<SingleSelectionModel>?) {
}
