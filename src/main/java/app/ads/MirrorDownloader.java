/*
 * Downloads a file from one of several weighted mirror servers and retries on the others when one
 * fails. The private constructor, reached once through the synchronized getInstance, parses the
 * mirror list from the "sdk.mirrors" metadata into mirrors. downloadFile copies that list on each
 * call and asks resolveMirrorUrl for a weighted random URL. It then streams the response to a
 * local file; on a failure it deletes the file and drops the used mirror with removeFailedMirror
 * before trying again. Image downloads go to a temporary name, get an extra first and last 8-byte
 * check, and are then renamed onto the target path.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.BaseApplication;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MirrorDownloader
{
	private static MirrorDownloader instance = null;

	// 获取单实例对象
	public static MirrorDownloader getInstance()
	{
		synchronized (MirrorDownloader.class)
		{
			if (MirrorDownloader.instance == null)
			{
				MirrorDownloader.instance = new MirrorDownloader();
			}

			return MirrorDownloader.instance;
		}
	}

	/**
	 * Parsed mirror entries. The constructor adds only entries with an http(s) baseUrl and a
	 * positive weight.
	 */
	private List mirrors;

	private static final int imageFileType = 0;

	private static final int zipFileType = 1;

	private final Random random = new Random(); // 随机数生成工具

	private static String resolveMirrorUrl(int fileType, String baseUrl, List mirrorList)
	{
		String result = baseUrl;
		try
		{
			while (true)
			{
				if (mirrorList == null || mirrorList.size() <= 0)
				{
					break;
				}
				double sumRate = 0;
				Iterator iterator = mirrorList.iterator();
				while (iterator.hasNext())
				{
					MirrorEntry node = (MirrorEntry) iterator.next();
					sumRate += node.weight;
				}
				Random random = new Random();
				// With weights 3 and 1, sumRate is 4. A slice of 2.4 stops at the first mirror
				// (running total 3), and a slice of 3.5 stops at the second (total 4).
				double slice = sumRate * random.nextDouble();
				double current = 0;
				for (int i = 0; i < mirrorList.size(); i++)
				{
					current += ((MirrorEntry) mirrorList.get(i)).weight;
					if (current >= slice)
					{
						// 如果权重数值超过随机数的值的时候，选中当前下标的镜像
						int slashPos = baseUrl.lastIndexOf('/');
						if (slashPos <= 0)
						{
							return result;
						}
						String zipName = baseUrl.substring(slashPos + 1);
						baseUrl = ((MirrorEntry) mirrorList.get(i)).baseUrl;
						if (fileType == zipFileType)
						{
							if (baseUrl.length() != (baseUrl.lastIndexOf('/') + 1))
							{
								// 路径末尾补"/"
								baseUrl = baseUrl + "/";
							}
							baseUrl = baseUrl + "en/" + zipName;
						}
						else if (fileType == imageFileType)
						{
							if (baseUrl.length() != (baseUrl.lastIndexOf('/') + 1))
							{
								// 路径末尾补"/"
								baseUrl = baseUrl + "/";
							}
							baseUrl = baseUrl + "img/" + zipName;
						}
						return baseUrl;
					}

				}
				// The outer loop only ever runs once; its break and return statements act as early
				// exits.
				break;
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * Removes, in place, the first mirror whose baseUrl appears inside selectedUrl, so the
	 * caller's list shrinks by one per failure. It hands back the shared mirrors list when either
	 * argument is null, and returns null if iteration throws.
	 */
	private List removeFailedMirror(String selectedUrl, List mirrorList)
	{
		try
		{
			if (selectedUrl == null || mirrorList == null)
			{
				return this.mirrors;
			}

			for (int i = 0; i < mirrorList.size(); i++)
			{
				MirrorEntry node = (MirrorEntry) mirrorList.get(i);
				if (selectedUrl.contains(node.baseUrl))
				{
					// selected url contains the base url of this mirror
					mirrorList.remove(i);

					break;
				}
			}

			return mirrorList;
		}
		catch (Exception e)
		{
			mirrorList = null;
		}
		return mirrorList;
	}

	private MirrorDownloader()
	{
		try
		{
			this.mirrors = new ArrayList();
			BaseApplication.getInstance();
			String path = StringUtils.defaultString(AdUtils.readMetaData("sdk.mirrors"));
			if (TextUtils.isEmpty(path))
			{
				return;
			}
			path = path.trim();
			// 逐个解析形如{url,权重,路径}的镜像配置
			while (true)
			{
				int startposs = path.indexOf('{');
				if (startposs < 0)
				{
					break;
				}
				// The closing brace is searched from the start of the remaining text, which is cut
				// past it after each entry, so entries are consumed left to right.
				int endposs = path.indexOf('}');
				if (endposs <= 0)
				{
					break;
				}
				String mirrorNode = path.substring(startposs + 1, endposs);
				while (true)
				{
					if (TextUtils.isEmpty(mirrorNode))
					{
						break;
					}
					String[] pathComponent = mirrorNode.split(",");
					if (pathComponent == null || pathComponent.length <= 1)
					{
						break;
					}
					MirrorEntry mirror = new MirrorEntry();
					if (pathComponent[0].startsWith("http://") || pathComponent[0].startsWith("https://"))
					{
						mirror.baseUrl = pathComponent[0];
					}
					if (!TextUtils.isEmpty(pathComponent[1]))
					{
						mirror.weight = Integer.parseInt(pathComponent[1]);
					}
					if (pathComponent.length > 2)
					{
						mirror.locale = pathComponent[2];
					}
					if (!TextUtils.isEmpty(mirror.baseUrl)
							&& mirror.weight > 0
							&& PlayStoreChecker.getInstance().matchesLocale(mirror.locale, true))
					{
						this.mirrors.add(mirror);
					}
					break;
				}
				path = path.substring(endposs + 1);
			}
		}
		catch (Exception e)
		{
			this.mirrors = new ArrayList();
		}
	}

	/**
	 * download file from one of the mirrors
	 * 
	 * @param path
	 *            path of file at server, its file name is appended to the
	 *            mirror url
	 * @param savePath
	 *            if null, the file is saved as zipdata.zip in the app's
	 *            private files, else it is saved at this path
	 * @return success return true,else return false
	 */
	public final boolean downloadFile(String path, String savePath) {
		boolean success = false;
		Context context = BaseApplication.getInstance();
		List tempList = new ArrayList();
		tempList.addAll(this.mirrors);
		// A non-null savePath selects the image flow (temporary file, 8-byte check, rename). A
		// null savePath selects the zip flow, written straight to zipdata.zip in the app's files
		// directory.
		int fileType = (savePath != null) ? imageFileType : zipFileType;	//如果saveFlag==null，则下载zipdata.zip
		
		// With n mirrors the loop makes up to n+1 attempts, because it runs while remainTimes is
		// zero or more. With no mirrors it tries path itself once.
		int remainTimes = tempList.size();
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		
		String localFile;
		if (fileType == imageFileType)	//savePath!=null时，先写入带随机数后缀的临时文件
		{
			localFile = savePath + "_" + this.random.nextInt(100000000);// 随机数
		}
		else
		{
			localFile = context.getFileStreamPath("zipdata.zip").getPath();
		}

		while (remainTimes >= 0)
		{
			String url = resolveMirrorUrl(fileType, path, tempList);
	
			try
			{
				int filesize = 0;
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					int totalFileSize = conn.getContentLength();
					is = conn.getInputStream();
					byte[] buf = new byte[4096];
					int byteread = 0;
					if (fileType == imageFileType)
					{
						File f;
						// Redraws the random suffix until no file with that name exists, so an
						// existing file is never opened for writing.
						do
						{
							// find a file name that doesn't exist yet
							f = new File(localFile);
							if (f.exists())
							{ // file already exists
								localFile = savePath + "_" + this.random.nextInt(100000000); // get a rand number again
							}
							else
							{
								break;
							}
							
						}
						while (true);

						fos = new FileOutputStream(localFile);	//创建文件
					}
					else if (fileType == zipFileType)
					{
						fos = new FileOutputStream(localFile);	//创建文件
					}

					byte[] topBlock = null;
					byte[] lastBlock = new byte[8];
					byte[] bottomBlock = new byte[8];
					boolean isFirstBlock = true;
					BufferedInputStream bis = new BufferedInputStream(is);		//读修饰符
					while((byteread = bis.read(buf)) != -1)						//读取一个4096字节 
					{
						// topBlock copies the first 8 bytes of the buffer after the first read,
						// even when that read returned fewer than 8 bytes.
						if (fileType == imageFileType && isFirstBlock)			//如果是第一个读取的4096块，则保存下来头部8字节
						{
							isFirstBlock = false;
							topBlock = Arrays.copyOf(buf, 8);
						}
						if (fileType == imageFileType)
						{
							if (byteread >= 8)									//将读入块的最后8字节记录在lastBlock和bottomBlock
							{
								for (int i = byteread-8; i < byteread; i++)
								{
									lastBlock[i - byteread + 8] = buf[i];
									bottomBlock[i - byteread + 8] = buf[i];
								}
							}
							else												//如果读入的字节数不足8B，用lastBlock的尾部补齐
							{
								// A short read is stitched onto the previous tail. With 3 new
								// bytes b0..b2 after a block ending L0..L7, bottomBlock becomes
								// L3..L7,b0,b1,b2, which is the stream's last 8 bytes when the
								// read before it had at least 8.
								for (int i = byteread; i < 8; i++)
								{
									bottomBlock[i - byteread] = lastBlock[i];
								}
								
								for (int i = 0; i < byteread; i++)
								{
									bottomBlock[8-byteread + i] = buf[i];
								}
								
							}
						}
						fos.write(buf, 0, byteread);							//write to file
						filesize = filesize + byteread;							//增加读取的字节数
					}

					// getContentLength gives -1 when the server sends no length, so such a
					// response fails this check just as a truncated one does, and falls through to
					// the cleanup below.
					if (totalFileSize == filesize)								//前面循环读完，文件写到本地，并记录了文件的总字节数
					{
						if ( fileType == zipFileType || 
								(fileType == imageFileType 						//primaryMode直接成功，fallbackMode需要首尾8字节校验通过
									&& ByteArrayUtil.compare(topBlock, bottomBlock)!= 0)
								)
						{
							success = true;
						}

						if (success == false) 									//校验失败则删除文件
						{
							File f = new File(localFile);
							if (f.exists())
							{
								f.delete();										//删除有问题的文件
							}
							List remaining = removeFailedMirror(url, tempList);
							if (remaining != null)
							{
								tempList = remaining;
							}
							// This continue, and the break below it, still pass through finally,
							// so every attempt closes its streams and decrements remainTimes.
							continue;
						}
						break;
					}
				}

				// 响应码不是200或文件大小不符：删除文件，去掉该镜像后重试
				File f = new File(localFile);
				if (f.exists())
				{
					f.delete();
				}
				List remaining = removeFailedMirror(url, tempList);
				if (remaining != null)
				{
					tempList = remaining;
				}
				else
				{
					tempList = null;
				}
			}
			catch (Exception e)
			{
					File f = new File(localFile);
					if (f.exists())
					{
						f.delete();
					}
					List remaining = removeFailedMirror(url, tempList);
					if (remaining != null)
					{
						tempList = remaining;
					}
					else
					{
						tempList = null;
					}
			}
			catch (Throwable t)
			{
					File f = new File(localFile);
					if (f.exists())
					{
						f.delete();
					}
					List remaining = removeFailedMirror(url, tempList);
					if (remaining != null)
					{
						tempList = remaining;
					}
					// Errors that are not Exceptions get the same cleanup and are then rethrown to
					// the caller.
					throw t;
			}
			finally
			{
				try
				{
					if(fos !=null)
					{
						fos.close();
					}
				}
				catch (IOException e1)
				{
				}
				try
				{
					if(is !=null)
					{
						is.close();
					}
				}
				catch (IOException e1)
				{
				}
				if (conn != null)
				{
					conn.disconnect();
				}
			
				remainTimes--;
			}
		}

		// Only a verified image download is moved from the temporary name onto savePath; after a
		// failure, savePath is left untouched.
		if (success == true && fileType == imageFileType)
		{

			File newFile = new File(localFile);							//重命名为目标文件名
			File oldFile = new File(savePath);
			newFile.renameTo(oldFile);
		}
		return success;
	}
}
