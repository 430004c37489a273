/*
 * Bottom-anchored dialog offering photo sources. Each row forwards its tap to the OnCancelClick
 * listener if one is set, and the cancel row dismisses. setDialogType must be called before the
 * view is created, since onCreateView reads the type once. The listener, however, is looked up at
 * each tap.
 */
package com.yf.module_basetool.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yf.module_basetool.R

/**
 * Bottom sheet asking where a photo comes from: scan (only for type "scan"), camera or album.
 */
class BottomPhotoDialogFragment : DialogFragment() {

    interface OnCancelClick {
        fun ClickScanPic()
        fun ClickTakePicture()
        fun ClickPhotoAlbum()
    }

    private var dialogType: String? = ""
    private var onCancelClick: OnCancelClick? = null

    fun setDialogType(type: String?) {
        dialogType = type
    }

    fun setOnCancelClick(onCancelClick: OnCancelClick?) {
        this.onCancelClick = onCancelClick
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The safe calls make this a no-op when the fragment has no dialog or window.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val view = inflater.inflate(R.layout.dialog_bottom_photo, container, false)
        val scan = view.findViewById<View>(R.id.tv_photo_scan)!!
        // Only the exact type "scan" shows the scan row; the initial "", null or any other value
        // hides it.
        scan.visibility = if (dialogType == "scan") View.VISIBLE else View.GONE
        scan.setOnClickListener { onCancelClick?.ClickScanPic() }
        view.findViewById<View>(R.id.tv_photo_camera)!!.setOnClickListener { onCancelClick?.ClickTakePicture() }
        view.findViewById<View>(R.id.tv_photo_album)!!.setOnClickListener { onCancelClick?.ClickPhotoAlbum() }
        view.findViewById<View>(R.id.tv_photo_cancel)!!.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        fun newInstance(): BottomPhotoDialogFragment = BottomPhotoDialogFragment()
    }
}
