/*
 * A lazily created singleton that builds dialogs. Here it builds a confirmation that asks whether
 * to delete an installed game's package file; the dialog is titled with the game name and deletes
 * the file only on the positive button.
 */
package com.zalrezo.gundam.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;

import java.io.File;

/**
 * 对话框工厂
 */
public class DialogFatory
{
	private static DialogFatory instance;

	public static synchronized DialogFatory getInstance()
	{
		if (instance == null)
		{
			instance = new DialogFatory();
		}
		return instance;
	}

	/**
	 * 游戏安装完成后询问是否删除安装包，确定后删除文件
	 *
	 * @param path 安装包路径
	 * @param gameName 游戏名
	 */
	public void deleteApk(Activity activity, final String path, String gameName)
	{
		// A finishing activity can no longer host the dialog, so nothing is shown.
		if (activity == null || activity.isFinishing())
		{
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(gameName)
				.setMessage(activity.getString(R.string.delete_apk_msg, gameName))
				.setPositiveButton(R.string.delete_apk_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						File file = new File(path);
						// A file that is already gone is ignored, and the boolean returned by
						// delete() is not used.
						if (file.exists())
						{
							file.delete();
						}
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.delete_apk_cancel, null)
				.create();
		dialog.show();
	}
}
