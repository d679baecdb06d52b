/*
 * Turns a list of Invitation objects into spinner labels and keeps that list alongside the labels
 * so a position can be mapped back to its Invitation. Each label is the inviter's two name fields
 * put into a string resource, with a further resource appended when the invitation is expired.
 * refresh swaps in a new list and redraws. getDropDownView colours each drop-down row red when it
 * is expired and black when it is not.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

class InvitationSpinnerAdapter(context: Context, resource: Int, invitationList: List<Invitation>) :
        ArrayAdapter<String>(context, resource) {

    var invitationList: List<Invitation> = invitationList

    init {
        addInvitationAll(invitationList)
    }

    fun refresh(memberList: List<Invitation>) {
        clear()
        addInvitationAll(memberList)
        notifyDataSetChanged()
    }

    private fun addInvitationAll(invitationList: List<Invitation>) {
        // The field is reassigned before the labels are added, so that index N in invitationList
        // always matches label N in the adapter.
        this.invitationList = invitationList
        addAll(
                invitationList.map {
                    var string = context.getString(
                            R.string.album_spinner_inviter_album,
                            it.invitationKjSei,
                            it.invitationKjMei)
                    if (it.isExpired) {
                        string += context.getString(R.string.album_spinner_expired)
                    }
                    string
                }
        )
    }

    fun getItemAtPosition(position: Int): Invitation {
        return invitationList[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast requires the drop-down layout's root view to be a TextView.
        val dropDownView = super.getDropDownView(position, convertView, parent)
        val view = dropDownView as TextView
        if (invitationList[position].isExpired) {
            view.setTextColor(Color.RED)

        } else {
            view.setTextColor(Color.BLACK)
        }
        return dropDownView
    }
}
