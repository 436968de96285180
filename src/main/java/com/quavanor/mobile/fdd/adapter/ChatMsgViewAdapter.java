/*
 * Shows chat messages in a list, using one row layout for incoming messages and another for
 * outgoing ones. Text messages are rendered as HTML. For picture messages (type 0), the message
 * text holds an image path or URL. A remote picture is cached on external storage under the MD5 of
 * its URL and downloaded by an AsyncTask when it is missing. Each cached picture gets a
 * "_small.png" thumbnail beside it, drawn inline through imageGetter. The entity stored under the
 * R.id.content tag lets a finished download tell whether its row still shows the same message.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.ChatMsgEntity;
import com.quavanor.mobile.fdd.util.DigestUtils;
import com.quavanor.mobile.fdd.util.PictureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {

	private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();

	/**
	 * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1.
	 */
	public static interface IMsgViewType
	{
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	private List<ChatMsgEntity> list;
	private LayoutInflater mInflater;
	/**
	 * Longest edge, in pixels, of the thumbnails drawn inline; the two-argument constructor keeps
	 * 250.
	 */
	private int picW = 250;
    private Html.ImageGetter mImageGetter;
    
    private Context ctx;
  
    /**
     * 点击用户发生事件 头像，用户名称，内容，时间
     */
    private View.OnClickListener click;

	/**
	 * The click listener may be null, in which case no row view gets one.
	 */
	public ChatMsgViewAdapter(Context context,int width, List<ChatMsgEntity> coll,  View.OnClickListener click) 
	{
		this.ctx=context;
		this.list=coll;
		this.click=click;
		this.picW=width;
		mInflater = LayoutInflater.from(context);
	}
	
	public ChatMsgViewAdapter(Context ctx, List<ChatMsgEntity> coll) {
		this.ctx=ctx;
		this.list=coll;
		mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Incoming messages map to 0 and outgoing ones to 1. The ListView therefore only hands back a
	 * convertView inflated from the matching layout, which keeps the left/right choice below valid
	 * for recycled rows.
	 */
	public int getItemViewType(int position) {
		ChatMsgEntity entity = list.get(position);
        
		
		return entity.isComMeg() ? IMsgViewType.IMVT_COM_MSG : IMsgViewType.IMVT_TO_MSG;

		
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgEntity entity = list.get(position);
		
		boolean isComMsg = entity.isComMeg();
        
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
		  if (isComMsg) {
	           convertView = mInflater.inflate(R.layout.chat_item_left, null);
	          } else {
	           convertView = mInflater.inflate(R.layout.chat_item_right, null);
	          }
		  
		  viewHolder = new ViewHolder();
          
          viewHolder.sendTime = (TextView) convertView.findViewById(R.id.time);
          viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
          viewHolder.content = (TextView) convertView.findViewById(R.id.content);
          viewHolder.userPic = (ImageView) convertView.findViewById(R.id.userPic);
          
          viewHolder.isComMsg = isComMsg;
          
		  // One shared listener serves all four views; the tags set below let it tell which user
		  // and row was tapped.
		  if(click!=null)
		  {
			 viewHolder.content.setOnClickListener(click);
			 viewHolder.userName.setOnClickListener(click);
			 viewHolder.userPic.setOnClickListener(click);
			 viewHolder.sendTime.setOnClickListener(click);
		  }
		
		     convertView.setTag(viewHolder);
		}else
		{
          viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.sendTime.setText(entity.getDate());
		viewHolder.userName.setText(entity.getName());
        
		if(entity.getText()==null)
		{
			viewHolder.content.setText("");
		}
		viewHolder.content.setText(entity.getText());

		viewHolder.userPic.setTag(entity.getUserid());
		viewHolder.content.setTag(position);
		// The message the row shows now; a download started for an earlier one draws nothing.
		viewHolder.content.setTag(R.id.content, entity);
		
		// Type 0 treats the text as an image location, while every other type is rendered as HTML
		// markup.
		if(entity.getType()==0)
		{
			if(entity.isFromServer())
			{
				// Server or incoming pictures go through the cache or a download; an outgoing
				// local picture is read straight from its path by imageGetter.
				loadPicFromServer(entity,viewHolder.content);
			}else
			{
			   if(entity.isComMeg())
			   {
			      loadPicFromServer(entity,viewHolder.content);

			   }else
			   {
			     viewHolder.content.setText(Html.fromHtml("<img src='" + entity.getText() + "' />",imageGetter, null));
			   }
		    }
		}else
		{
			viewHolder.content.setText(Html.fromHtml(entity.getText()));
		}
		
		return convertView;
		
	}

	static class ViewHolder 
	{
		public TextView sendTime;
		public TextView userName;
		public TextView content;
		public ImageView userPic;
		public boolean isComMsg = true;
	}
	
	
	
    /**
     * Decodes the source path into a thumbnail no larger than picW by picW. It sets the bounds to
     * the thumbnail's own size so Html draws it at that size.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() { 
    	 public Drawable getDrawable(String source) {
    		    Drawable drawable=PictureUtil.bitmap2Drawable( PictureUtil.getImageThumbnail(source, picW, picW));
    		    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    		    return drawable;
    		    
    		  }
    		};
	
	/**
	 * Makes or reuses a thumbnail beside the picture, for example /x/photo.jpg →
	 * /x/photo_small.png. It returns an img tag pointing at the thumbnail, or "" if writing it
	 * failed. The file name must contain a dot, since the base name is cut at the last one.
	 */
	public String createSmallPic(File f)
	{
		String source=f.getAbsolutePath();
		
		String big=f.getName();
		
		String name=big.substring(0, big.lastIndexOf("."))+"_small.png";

		File smallFile=new File(f.getParentFile()+File.separator+name);
		
		if(smallFile.exists())
		{
			source="<img src='" + smallFile.getAbsolutePath() + "' />";
		}else
		{
			Bitmap b=PictureUtil.getImageThumbnail(source, picW, picW);
			try
			{
				byte[] bytes=PictureUtil.Bitmap2Bytes(b);
				smallFile.createNewFile();
				
				FileOutputStream out=new FileOutputStream(smallFile);
				try
				{
					out.write(bytes);
				}finally
				{
					out.close();
				}
				source="<img src='" + smallFile.getAbsolutePath() + "' />";
			}catch(Exception e)
			{
				e.printStackTrace();
				source="";
			}

		}	
	     return source;

	}
	
	
	/**
	 * Returns the cached file for the URL, or null when nothing is cached yet.
	 */
	public File checkFile(String url)
	{
		File file=new File(getFilePath(url));
		if(!file.exists())
		{
			file=null;
		}
		return file;
	}
	/**
	 * 获取缓存的路径+图片的名称
	 * @param url
	 * @return
	 */
	public String getFilePath(String url)
	{
		// The cache name is the 32-character MD5 hex of the URL plus ".png", kept in a "cache"
		// folder on external storage that is created on first use.
		String name=DigestUtils.md5Hex(url);
		File root=new File(Environment.getExternalStorageDirectory(),"cache");
		if(!root.exists())
		{
			root.mkdirs();
		}
		File file=new File(root, name+".png");
		return file.getAbsolutePath();
		
	}
	
	
	
	/**
	 * Shows a loading message first. A cached picture is drawn at once; otherwise a background
	 * download replaces the message when it ends.
	 */
	public void loadPicFromServer(ChatMsgEntity entity,TextView content)
	{
		content.setText("正加载图片...");
		File f=checkFile(entity.getText());
		if(f!=null)
		{
           if(!createSmallPic(f).equals(""))
           {  
           	// The second createSmallPic call finds the thumbnail made by the first one and only
           	// rebuilds the tag.
           	content.setText(Html.fromHtml(createSmallPic(f),imageGetter,null));
           }


        }
       else
        {
    	  // A new task starts for each bind of an uncached picture and remembers the message the
    	  // row showed at that moment.
    	  AsyncLoadNetworkPic networkPic= new AsyncLoadNetworkPic(content);
    	  networkPic.execute(entity.getText());
        }
		
	}

	/**
	 * 收消息使用
	 * 
	 */
	class AsyncLoadNetworkPic extends AsyncTask<String, Integer, File>{
		
       private TextView view;
       private Object entity;
       
       public AsyncLoadNetworkPic(TextView view)
       {
    	  this.view=view;
    	  // Captured before the download starts so onPostExecute can compare it with the row's
    	  // message at the end.
    	  this.entity=view.getTag(R.id.content);
       }
       
		@Override
		protected File doInBackground(String... params) {
			return loadNetPic(params);

		}
		
		protected void onPostExecute(File result) 
		{
            
			// The reference comparison drops the result when the row has since been rebound to
			// another message.
			if(view.getTag(R.id.content)==entity&&!createSmallPic(result).equals(""))
			{
			  view.setText(Html.fromHtml(createSmallPic(result),imageGetter,null));
			}
		
		}
		
		private File loadNetPic(String... params)
		{
				// The cache is checked again in the background, so a file already fetched by an
				// earlier task is not downloaded twice.
				String path=params[0];
				File result=null;
	         	File file=checkFile(path);
	         	
	         	
	         	if(file!=null)
	         	{
	         		result=file;
	         	}else
	         	{
	         	 file=new File(getFilePath(path));
			 	InputStream inputStream = null; 
			 	
			 	FileOutputStream fos=null;
			 	
			 	try 
				{
			 		if(file==null)
			 		{
			 			file.createNewFile();
			 		}
			 	 URL url=new URL(path);
	 	          //创建一个Http连接   
	 	          HttpURLConnection connUrl = (HttpURLConnection) url.openConnection();   
	 	          //设置连接超时
	 	          connUrl.setConnectTimeout(5000);
	 	          //使用GET方法获取
	 	          connUrl.setRequestMethod("GET");
	 	         
	 	          //取得返回的返回码   
	 	              int responCode = connUrl.getResponseCode();   
	 	          //如果返回值正常，数据在网络中是以流的形式得到服务端返回的数据
	 	              if(responCode == HttpURLConnection.HTTP_OK){
	 	            	 //从流中读取响应信息
	 	                  inputStream = connUrl.getInputStream();
	 	                  fos=new FileOutputStream(file);
	 	                  byte[] bytes = new byte[1024];
	 	                          int len = 0;   
	 	                          // Copies the body to the cache file in 1024-byte chunks until
	 	                          // read returns -1.
	 	                          while((len = inputStream.read(bytes))!=-1){   
	 	                        	  fos.write(bytes, 0, len);
	 	                          } 
	 	             	     	
	 	            	  }else
	 	            	  {
	 	            			Log.i(TAG,responCode+"");

	 	            	  }
				  }catch (Exception e) 
				  {
  	      				e.printStackTrace();
  	      				// A download cut off partway leaves no file to be taken for the picture.
  	      				file.delete();
				  }finally
				  {
					  // Both streams are closed whether the copy finished or threw.
					  try
					  {
						if(inputStream!=null)
						{
				        	  inputStream.close();
				        }
				          if(fos!=null)
				          {
				        	  fos.close();
				          }
  					  }catch(IOException e)
					  {
						e.printStackTrace();
					  }

				  }
				   result=file;
			  
               }
	         	
	         	return result;
	       }
	  }
	

}
