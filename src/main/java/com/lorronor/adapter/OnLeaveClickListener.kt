/*
 * Callback that OdListAdapter calls with the tapped record and its list position.
 */
package com.lorronor.adapter

import com.lorronor.model.ViewODDetail

interface OnLeaveClickListener {
    fun onLeaveClick(viewODDetail: ViewODDetail, position: Int)
}
