/*
 * Models one entry of a file browser, addressed either by a plain filesystem path or by a content
 * URI string. Content items are built with the two-argument constructor, which resolves a
 * FileEntry and reads name, directory flag and modification time from it. Later calls branch on
 * this: open, deleteFile and getChildren use the entry or URI for content items and java.io.File
 * otherwise. Type checks (image, video, package, icon, category) derive everything from the name's
 * MIME type or extension. Listing spreads per-child work over a short-lived pool of eight threads
 * and waits for all of it before returning.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.brilemex.filepick.ui.video.VpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import media.FileEntry;
import app.res.DimenRes;
import util.DateUtils;
import util.FileOpener2;
import util.MimeUtils;
import util.PathUtils;

	public class FileItem implements Comparable {
		/**
		 * 1 marks a directory and 0 a file; set by the content constructor, getChildren and
		 * countChildren.
		 */
		public int dirFlag = 0;
		public List children = new ArrayList();
		public long size;
		public String title;
		public String path;
		/**
		 * Number of non-hidden entries inside a directory; only countChildren sets it.
		 */
		public int childCount = 0;
		public Uri uri;
		public int state;
		public boolean header = false;
		public String name;
		public long lastModified;
		public int position = 0;
		public int index = 0;
		public boolean checked = false;
		/**
		 * Context and entry are set only by the two-argument constructor, and entry only for
		 * content URI paths; getChildren picks its branch on whether entry is null.
		 */
		private Context context;
		private FileEntry entry;

		public FileItem() {
		}

		public FileItem(String path) {
			this.path = path;
		}

		/**
		 * For a plain path only path and context are stored, and size stays 0 in both cases.
		 */
		public FileItem(String path, Context ctx) {
			this.path = path;
			this.context = ctx;

			if (isContentUri(path)) {
				this.uri = PathUtils.toUri(this.path);
				this.entry = FileEntry.fromUri(ctx, this.uri);
				this.name = entry.getName();
				this.dirFlag =  entry.isDirectory() ? 1 : 0;
				this.lastModified = entry.lastModified();
			}
		}

		public static boolean isContentUri(String path) {
			return PathUtils.isContentUri(path);
		}

		/**
		 * Goes through the two-argument constructor with this item's context, so the child reads
		 * its own metadata.
		 */
		private FileItem fromEntry(FileEntry entry) {
			return new FileItem(PathUtils.uriToPath(entry.getUri()), context);
		}

		public boolean isPackage() {
			// Package MIME types contain "package", as in application/vnd.android.package-archive
			// for .apk files.
			String type = MimeUtils.getMimeType(name);
			return type.contains("package");
		}

		/**
		 * Integer division truncates: 1536 gives "1KB", 1048575 gives "1023KB", 5000000 gives
		 * "4MB".
		 */
		public String getSizeText() {
			String text;
			if (size < 1024) {
				text = this.size + "B";
			} else if (size < 1048576) {

				long kilobytes = size / 1024;
				text = kilobytes + "KB";
			} else {
				long megabytes = size / 1024 / 1024;
				text = megabytes + "MB";
			}
			return text;
		}

		public boolean isMedia() {
			String mimeType = MimeUtils.getMimeType(name);
			return mimeType.contains("audio") || mimeType.contains("image") || mimeType.contains("video");
		}
		public boolean isVideo() {
			String mimeType = MimeUtils.getMimeType(name);
			return mimeType.contains("video");
		}


		@Override
		public int compareTo(Object o) {
			// Casts its argument, so comparing with anything other than a FileItem throws
			// ClassCastException.
			return compare((FileItem) o);
		}

		public int compare(FileItem o1) {
			return 0;
		}

		/**
		 * Exact matches are tried first, then substring checks, so ".xlsx" and ".pptx" still map
		 * to the spreadsheet and slide icons.
		 */
		public int getIconResId() {
			String extension = MimeUtils.getExtension(name);
			if (extension.equals(".apk")) {
				return DimenRes.iconApk;
			}
			if (extension.equals(".doc")) {
				return DimenRes.iconDoc;
			}
			if (extension.equals(".pdf")) {
				return DimenRes.iconPdf;
			}
			if (extension.equals(".txt")) {
				return DimenRes.iconTxt;
			}
			if (extension.equals(".tar") || extension.equals(".tgz") || extension.equals(".z") || extension.equals
					(".zip") || extension.equals(".rar") || extension.equals(".gz")) {
				return DimenRes.iconZip;
			} else if (extension.contains(".xls")) {
				return DimenRes.iconXls;
			}
			if (extension.contains(".ppt")) {
				return DimenRes.iconPpt;
			} else {
				return DimenRes.iconOther;
			}
		}

		/**
		 * Returns the numeric FileType code: ".zip" gives 4 and ".jpeg" gives 9, while ".docx"
		 * fails the exact ".doc" check and, matching nothing else, gives OTHER, 99.
		 */
		public int getCategoryCode() {
			String extension = MimeUtils.getExtension(name);
			FileType type;
			if (extension.equals(".apk")) {
				type = FileType.APK;
			} else if (extension.equals(".doc")) {
				type = FileType.DOC;
			} else if (extension.equals(".pdf")) {
				type = FileType.PDF;
			} else if (extension.equals(".txt")) {
				type = FileType.TXT;
			} else if (extension.equals(".tar") || extension.equals(".tgz") || extension.equals(".z") || extension.equals
					(".zip") || extension.equals(".rar") || extension.equals(".gz")) {
				type = FileType.ZIP;
			} else if (extension.contains(".xls")) {
				type = FileType.XLS;
			} else if (extension.contains(".ppt")) {
				type = FileType.PPT;
			} else if (extension.contains(".png") || extension.contains(".jpg") || extension.contains(".jpeg")) {
				type = FileType.IMAGE;
			} else if (extension.contains(".mp4")) {
				type = FileType.VIDEO;
			} else {
				type = FileType.OTHER;
			}
			return type.getCode();
		}

		public String getParentName() {
			// "/sdcard/DCIM/a.jpg" splits into "", "sdcard", "DCIM", "a.jpg" and yields "DCIM"; a
			// trailing slash is dropped by split, and a bare "a.jpg" yields "root".
			String[] paths = path.split("/");
			if (paths.length > 1) {
				return paths[paths.length - 2];
			} else {
				return "root";
			}
		}

		public String getMimeType() {
			// An empty name yields "" without consulting MimeUtils.
			return DateUtils.Text.isEmpty(name) ? "" : MimeUtils.getMimeType(name);
		}

		public void open(Context context) {

			// Images are checked before videos and packages; a file of any other type starts
			// nothing.
			if (this.isImage()) {
				// For content URIs the full URI string is handed to the preview, as its path
				// component is no file path.
				BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(context)
						.saveImgDir(null);

				if (isContentUri(path)) {
					builder.previewPhoto(this.entry.getUri().toString());
				} else {
					builder.previewPhoto(path);
				}

				context.startActivity(builder.build());
			} else {
					// prepare for videos
					if  (this.isVideo()) {
						Intent intent = new Intent(context, VpActivity.class);
						if (isContentUri(this.path)) {
							// videoType tells VpActivity which form videoPath holds: 0 for a
							// content URI string, 1 for a file path.
							intent.putExtra("videoType", 0);
							intent.putExtra("videoPath",this.uri.toString());
						} else {
							intent.putExtra("videoType", 1);
							intent.putExtra("videoPath",this.path);
						}
						context.startActivity(intent);
					} else if (this.isPackage()) {
						// The package is always handed over as a java.io.File built from path.
						File file = new File(this.path);
						FileOpener2.openFile(context, file);
					}
			}
		}

		public boolean isImage() {
			String mimeType = MimeUtils.getMimeType(name);
			return mimeType.contains("image");
		}

		/**
		 * Deletes depth-first: each directory's children go before the directory itself, because
		 * File.delete cannot remove a non-empty directory; individual results are not checked.
		 */
		public void deleteTree() {
			deleteChildren(this);
		}

		private void deleteChildren(FileItem item) {
			// A directory that can't be listed has no children to delete (getChildren gives null).
			List<FileItem> items = item.dirFlag == 1 ? item.getChildren() : null;
			if (items != null) {
				for (Iterator<FileItem> itemIterator = items.iterator(); itemIterator.hasNext(); ) {
					FileItem subItem = itemIterator.next();
					deleteChildren(subItem);
				}
			}
			item.deleteFile();
		}

		/**
		 * For content items the deletion goes through entry, which exists only when the item came
		 * from the two-argument constructor.
		 */
		public boolean deleteFile() {
			boolean result = false;
			if (isContentUri(this.path)) {
				result = this.entry.delete();
			} else {
				File file = new File(this.path);
				result = file.delete();
			}
			return result;
		}

		/**
		 * Content items list through PathUtils and resolve children in parallel; plain paths list
		 * through File.listFiles and return null when the directory can't be read.
		 */
		public ArrayList getChildren() {
			if (entry != null) {
				List<FileEntry> entries = PathUtils.listChildren(context, this.uri);

				if (entries != null && entries.size() > 0) {
					ArrayList<FileItem> files = new ArrayList<>();
					List<Future<FileItem>> futures = new ArrayList<>();
					// Each call creates a new pool of eight threads, shut down once its tasks are done.
					ExecutorService executorService = Executors.newFixedThreadPool(8);
					List<Callable<FileItem>> tasks = new ArrayList<>();
					for (FileEntry childEntry: entries) {
						// Each task builds one child from its captured entry.
						tasks.add( () -> fromEntry(childEntry));
					}
					try {
						// invokeAll returns the futures in task order, so children keep the order
						// PathUtils listed them in.
						futures = executorService.invokeAll(tasks);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// invokeAll has already waited for every task, so shutting down here drops no
					// work.
					executorService.shutdown();

					// If invokeAll was interrupted futures is still empty here and no child is listed.
					for (Iterator<Future<FileItem>> itemIterator1 = futures.iterator(); itemIterator1.hasNext(); ) {
						Future<FileItem> item = itemIterator1.next();

						try {
							// get no longer blocks; a child whose construction threw surfaces as
							// an ExecutionException and is logged and left out.
							files.add(item.get());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return files;
				} else {
					return new ArrayList<FileItem>();
				}

			} else {

				ArrayList<FileItem> files = new ArrayList<FileItem>();

				File dir = new File(path);
				File[] list = dir.listFiles();
				if (list == null) {
					return null;
				}
				for (int i = 0; i < list.length; i++) {
					File file = list[i];
					// Names starting with "." are treated as hidden and skipped.
					if (file.getName().startsWith(".")) {
						continue;
					}


					// Children built here have no context or entry, so they behave as plain
					// filesystem items.
					FileItem item = new FileItem();
					item.name = file.getName();
					item.path = file.getPath();
					item.size = file.length();
					item.lastModified = file.lastModified();
					// Anything that is not a regular file is flagged as a directory.
					if(!file.isFile()){
						item.dirFlag = 1;
					}
					files.add(item);
				}
				return files;
			}
		}

		/**
		 * Lists plain paths only, directories first and then files, each group in listFiles order;
		 * returns an empty list rather than null when the directory can't be read.
		 */
		public ArrayList listFoldersFirst() {
			ArrayList<FileItem> files = new ArrayList<FileItem>();
			ArrayList<FileItem> dirs = new ArrayList<FileItem>();

			File dir = new File(this.path);
			File[] list = dir.listFiles();
			if (list == null) {
				return dirs;
			}
			ExecutorService executorService = Executors.newFixedThreadPool(8);
			List<Callable<FileItem>> asyncTasks = new ArrayList<>();
			for (int i = 0; i < list.length; i++) {
				File file = list[i];
				if (file.getName().startsWith(".")) {
					continue;
				}
				FileItem item = new FileItem();
				item.name = file.getName();
				item.path = file.getPath();
				item.size = file.length();
				item.lastModified = file.lastModified();
				if(!file.isFile()) {
					// Directories are not added yet; their child counts are computed on the pool
					// and collected afterwards.
					asyncTasks.add(() -> countChildren(item, file));
				} else {
					files.add(item);
				}
			}
			// Times the parallel counting and logs the elapsed milliseconds under the tag
			// "extimesub".
			long start = System.currentTimeMillis();
			List<Future<FileItem>> results = new ArrayList<>();
			try {
				results = executorService.invokeAll(asyncTasks);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			executorService.shutdown();
			for (Future<FileItem> res: results) {
				try {
					FileItem item = res.get();
					dirs.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			long end = System.currentTimeMillis();
			Log.d("extimesub", "" + (end - start));
			// Files are appended after all directories.
			dirs.addAll(files);
			return dirs;
		}


		/**
		 * Counts names not starting with "." and stores the count on the same item it returns; an
		 * unreadable directory counts as 0.
		 */
		private static FileItem countChildren(FileItem item, File file) {
			item.dirFlag = 1;
			int childCount = 0;
			String[] children = file.list();
			if (children != null) {
				for (String iterator: children) {
					if (!iterator.startsWith(".")) {
						childCount++;
					}
				}
			}
			item.childCount = childCount;
			return item;
		}
	}
