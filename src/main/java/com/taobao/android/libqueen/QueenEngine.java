/*
 * Wraps a native image-processing engine behind a Java object that stores the engine's handle in
 * mEnginePtr. The static initializer loads the native library once. Each constructor then runs
 * init, which creates the native engine, copies bundled model folders from assets into the cache
 * directory, registers their paths, and hands this instance to LicenseHelper. Almost every public
 * method checks that the handle is live and then forwards it with its arguments to a matching
 * native method. Texture wrappers made through the engine are kept in fields or in mHandles, and
 * release() frees them before the native engine, then zeroes the handle so later guarded calls
 * throw.
 */
package com.taobao.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.android.pixelai.common.InitializationException;
import com.taobao.android.libqueen.license.LicenseHelper;
import com.taobao.android.libqueen.util.ContextManager;
import com.taobao.android.libqueen.util.StorageUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class QueenEngine {

  private static final String TAG = "MediaChainEngine";
  /**
   * Set once by the static initializer. Both constructors refuse to build an engine when it is
   * false.
   */
  private static boolean sLibraryLoaded = false;
  private static Throwable sThrowable;
  private Context mContext;
  /**
   * Native engine handle returned by nInit. Only a positive value counts as live, so both 0 and a
   * negative return from nInit mean failure. release() resets it to 0.
   */
  private long mEnginePtr;

  /**
   * Created lazily by the first setInputBitMap call and reused for later bitmaps.
   */
  private Texture2D mInputTexture = null;
  /**
   * The single wrapper returned by every successful autoGenOutTexture call, so all callers share
   * one instance.
   */
  private Texture2D mOutTexture = null;
  /**
   * Textures made by createTexture2D. They are released in release() together with the input and
   * output textures.
   */
  private ArrayList<BaseHandle> mHandles = new ArrayList<BaseHandle>();

  static {
    // Runs once when the class loads, before any constructor, so the library check in the
    // constructors sees the load result.
    sLibraryLoaded = QueenLoader.initialize();
  }

  private boolean initialized() {
    return mEnginePtr > 0;
  }

  private static boolean isLibraryLoaded(){
    return sLibraryLoaded;
  }

  /**
   * 构造
   *
   * @param context          上下文
   * @param isPipelineThread 当前引擎是否为pipeline处理线程上创建
   */
  public QueenEngine(Context context,boolean isPipelineThread)
      throws InitializationException {
    // When the library did not load, sThrowable is passed as the cause of the exception.
    if (!isLibraryLoaded())
      throw new InitializationException(sThrowable);
    // This overload always passes isPC as false.
    init(context, false, isPipelineThread);
    // init returns normally even when nInit yields a non-positive handle, so the handle is checked
    // here to turn that case into an InitializationException.
    if (!initialized())
      throw new InitializationException("queen engine initialize failure");
  }

  /**
   * 构造
   *
   * @param context          上下文
   * @param isPC             是否pc上运行
   * @param isPipelineThread 当前引擎是否为pipeline处理线程上创建
   */
  public QueenEngine(Context context,boolean isPC,boolean isPipelineThread)
      throws InitializationException {
    if (!isLibraryLoaded())
      throw new InitializationException(sThrowable);
    init(context, isPC, isPipelineThread);
    if (!initialized())
      throw new InitializationException("queen engine initialize failure");
  }

  /**
   * Guard used by nearly every public method before it touches the native handle. After release()
   * the handle is 0, so calls through this guard throw IllegalStateException.
   */
  private void checkEngineState() {
    if (!initialized())
      throw new IllegalStateException("queen engine is illegal state");
  }

  /**
   * The order matters. The context is stored and the native engine created before any model path
   * is registered, because setAlgResourcePath calls checkEngineState. If nInit fails and a model
   * asset exists, setAlgResourcePath throws IllegalStateException here instead of the constructor
   * throwing InitializationException.
   */
  private void init(Context context, boolean isPC, boolean isPipelineThread) {
    if (!isLibraryLoaded()) return;
    mContext = context;

    // Set before nInit so that code reading ContextManager already sees this context.
    ContextManager.setContext(context);
    mEnginePtr = nInit(context,StorageUtils.getCacheDirectoryPath(context), isPC,isPipelineThread);

    // 将assets中的模型复制到缓存目录，并设置为算法资源路径
    if (QueenUtil.fileExistAssets(mContext,"queen_res/models/hand/M_PixelAI_Hand_Detect_v3.mnn")) {
      //手势
      String pathRoot  = mContext.getCacheDir()+ "/queen_res/models/hand";
      // The whole asset folder is copied, but only when the single marker model file checked above
      // is present in assets.
      QueenUtil.copyFilesFromAssets(mContext,"queen_res/models/hand", pathRoot);
      // Points algorithm id 5 at the copied cache folder rather than at assets, which live inside
      // the package.
      setAlgResourcePath(5,pathRoot);
    }

    if (QueenUtil.fileExistAssets(mContext,"queen_res/models/0_3/fd_00002_3")) {
      //人脸模型
      String pathRoot  = mContext.getCacheDir()+ "/queen_res/models/0_3";
      QueenUtil.copyFilesFromAssets(mContext,"queen_res/models/0_3", pathRoot);
      // Same copy-then-register step for the second model folder, under algorithm id 0.
      setAlgResourcePath(0, pathRoot);
    }
    // Gives LicenseHelper a reference to this engine. release() clears it again with null.
    LicenseHelper.setsQueenEngine(this);
  }

  /*------------log switch---------------*/
  public void enableDebugLog(){
    // Turns on native debug logging for this engine instance only, through its handle.
    checkEngineState();
    setLogDebug(mEnginePtr,true);
  }

  private native void setLogDebug(long enginePtr,boolean logDebug);
  /*------------end---------------*/


  /*------------init and release---------------*/

  private native long nInit(Context context, String cacheDirPath, boolean isPC,boolean isPipelineThread);


  public Context getContext() {
    return mContext;
  }

  public Texture2D autoGenOutTexture() {
    // Defaults autoSwitch to false, so the native output size is used in its reported order.
    return autoGenOutTexture(false);
  }

  public Texture2D createTexture2D() {
    checkEngineState();
    // The texture is bound to this engine's handle and tracked in mHandles so that release() frees
    // it.
    Texture2D texture2D = new Texture2D(mEnginePtr);
    mHandles.add(texture2D);
    return texture2D;
  }

  private native int nAutoGenOutTexture(long ptr,boolean autoSwitch);

  private native void nGetOutSize(long enginePtr, int[] outSize);

  /**
   * Asks the native side for an output texture id. A non-positive id returns null and leaves
   * mOutTexture untouched. Otherwise the size is read into a two-element array and passed to the
   * shared wrapper. With autoSwitch the two values are swapped: if outSize is {720, 1280}, init
   * receives 1280 and then 720; without it, 720 and then 1280.
   */
  public Texture2D autoGenOutTexture(boolean autoSwitch) {
    checkEngineState();
    int tex = nAutoGenOutTexture(mEnginePtr,autoSwitch);
    int[] outSize = new int[2];
    // The null return happens before any wrapper is created, so a failure on the first call leaves
    // mOutTexture null.
    if (tex <= 0) return null;
    if (mOutTexture == null) {
      mOutTexture = new Texture2D(mEnginePtr);
    }
    nGetOutSize(mEnginePtr, outSize);
    if (autoSwitch) {
      mOutTexture.init(tex, outSize[1], outSize[0], false);
    } else {
      mOutTexture.init(tex, outSize[0], outSize[1], false);
    }
    return mOutTexture;
  }

  /**
   * Safe to call more than once, because it returns at once when the handle is not live. Java-side
   * textures are released while the native engine still exists, since they were made with its
   * handle. Only then is the engine freed and the handle zeroed.
   */
  public void release() {
    if (!initialized()) return;
    if (mInputTexture != null) {
      mInputTexture.release();
      mInputTexture = null;
    }
    if (mOutTexture != null) {
      mOutTexture.release();
      mOutTexture = null;
    }
    for (BaseHandle handle : mHandles) {
      handle.release();
    }
    nRelease(mEnginePtr);
    mEnginePtr = 0;
    // Drops the reference that init gave LicenseHelper, so it no longer holds an engine whose
    // handle is 0.
    LicenseHelper.setsQueenEngine(null);
  }

  private native void nRelease(long enginePtr);
  /*------------end---------------*/


  /*------------input---------------*/

  public void setInputTexture(int texture, int width, int height,
      boolean outputRotateEnable) {
    checkEngineState();
    // Sends the caller's texture id and size straight to the native side. Unlike setInputBitMap,
    // no Java wrapper is kept.
    nSetInputTexture(mEnginePtr, texture, width, height, outputRotateEnable);
  }

  private native void nSetInputTexture(long enginePtr, int texture, int width,
      int height, boolean outputRotateEnable);

  /**
   * On the first call it creates the input texture from the bitmap, registers it with the native
   * engine using the bitmap's size, and resets the flip settings. Later calls only upload new
   * pixels into the same texture and do not send width or height again, so the native side keeps
   * the first bitmap's size.
   */
  public void setInputBitMap(Bitmap bitmap) {
    checkEngineState();
    if (mInputTexture == null) {
      mInputTexture = new Texture2D(mEnginePtr);
      mInputTexture.initWithBitmap(bitmap);
      nSetInputTexture(mEnginePtr, mInputTexture.getTextureId(),
          bitmap.getWidth(), bitmap.getHeight(), false);
      //默认flip set false
      setInputFlip(0);
      setRenderAndFaceFlip(0, 0);
    } else {
      mInputTexture.updateWithBitmap(bitmap);
    }
  }

  public void setInputFlip(int inputFlip) {
    checkEngineState();
    nSetInputFlip(mEnginePtr, inputFlip);
  }

  private native void nSetInputFlip(long enginePtr, int inputFlip);

  public float getBeautyParam(int param) {
    checkEngineState();
    return nGetBeautyParams(mEnginePtr, param);
  }

  private native float nGetBeautyParams(long enginePtr, int param);

  public void setBeautyParam(int param, float value) {
    checkEngineState();
    nSetBeautyParams(mEnginePtr, param, value);
  }

  private native void nSetBeautyParams(long enginePtr, int param, float value);

  /*------------render---------------*/

  public void updateInputMatrix(float[] matrix) {
    checkEngineState();
    // Stores the external texture matrix without rendering. renderTexture does the same step and
    // then renders.
    nUpdateOesTextureMatrix(mEnginePtr, matrix);
  }

  private native void nUpdateOesTextureMatrix(long enginePtr, float[] matrix);

  public int renderTexture(float[] matrix) {
    checkEngineState();
    // GL state is reset first, then the matrix is updated, then the frame is rendered. The int
    // from nRender is returned unchanged.
    resetAllGLState();
    nUpdateOesTextureMatrix(mEnginePtr, matrix);
    return nRender(mEnginePtr);
  }

  public int render() {
    checkEngineState();
    // Same as renderTexture but keeps the matrix set earlier through updateInputMatrix.
    resetAllGLState();
    return nRender(mEnginePtr);
  }

  private native int nRender(long enginePtr);

  /*--------------output---------------*/

  public void setOutputRect(int x, int y, int width, int height) {
    checkEngineState();
    nSetOutputRect(mEnginePtr, x, y, width, height);
  }

  private native void nSetOutputRect(long enginePtr, int x, int y, int width,
      int height);

  /*----------------add remove filter---------------*/

  public void setFilter(String filter) {
    checkEngineState();
    // The one-argument overload passes useAbs as false.
    nSetFilter(mEnginePtr, filter,false);
  }

  public void setFilter(String filter, boolean useAbs) {
    checkEngineState();
    nSetFilter(mEnginePtr, filter, useAbs);
  }

  public void setEffect(int effect) {
    checkEngineState();
    nSetEffect(mEnginePtr, effect);
  }

  public void enableEffect(int effect, boolean enable) {
    checkEngineState();
    nEnableEffect(mEnginePtr, effect, enable);
  }

  public boolean isEffectEnable(int effect) {
    checkEngineState();
    return nIsEffectEnable(mEnginePtr, effect);
  }

  public boolean isEffectExit(int effect) {
    checkEngineState();
    return nIsEffectExit(mEnginePtr, effect);
  }

  private native void nEnableEffect(long enginePtr, int effect, boolean enable);

  private native void nSetFilter(long enginePtr, String filter, boolean useAbs);

  private native void nSetEffect(long enginePtr, int effect);

  private native boolean nIsEffectEnable(long enginePtr, int effect);

  private native boolean nIsEffectExit(long enginePtr, int effect);

  /**----------------material add remove operation---------------*/

  public boolean isBitmapExit(String path) {
    checkEngineState();
    return nIsBitmapExit(mEnginePtr, path);
  }

  public void setBitmapByFilePath(String path, String uuid, float x, float y,
      float width, float height) {
    checkEngineState();
    nSetBitmapByFilePath(mEnginePtr, path, uuid, x, y, width, height);
  }

  public void setBitmap(Bitmap bitmap, String uuid, float x, float y, float width,
      float height) {
    checkEngineState();
    nSetBitmap(mEnginePtr, bitmap, uuid, x, y, width, height);
  }

  public void removeBitmap(String uuid) {
    checkEngineState();
    nRemoveBitmap(mEnginePtr, uuid);
  }

  public void removeAllBitmap() {
    checkEngineState();
    nRemoveAllBitmap(mEnginePtr);
  }

  private native boolean nIsBitmapExit(long enginePtr, String url);

  private native void nSetBitmapByFilePath(long ptr, String filePath, String uuid, float x, float y, float width, float height);

  private native void nSetBitmap(long enginePtr, Bitmap bitmap, String uuid, float x, float y,float width,float height);

  private native void nRemoveBitmap(long enginePtr, String uuid);

  private native void nRemoveAllBitmap(long enginePtr);

  /**
   * Returns the native result of adding the bundle at the given path. removeMaterial takes the
   * same path to undo it.
   */
  public boolean addMaterial(String bundlePath) {
    checkEngineState();
    return nAddMaterial(mEnginePtr,bundlePath);
  }

  public boolean removeMaterial(String bundlePath) {
    checkEngineState();
    return nRemoveMaterial(mEnginePtr,bundlePath);
  }

  private native boolean nAddMaterial(long enginePtr,String bundlePath);

  private native boolean nRemoveMaterial(long enginePtr,String bundlePath);

  /*----------------end---------------*/

  /*----------------screen info---------------*/

  public void setScreenViewport(int x, int y, int screenWidth, int screenHeight) {
    checkEngineState();
    nSetScreenViewport(mEnginePtr, x, y, screenWidth, screenHeight);
  }

  private native void nSetScreenViewport(long enginePtr, int x, int y, int screenWidth, int screenHeight);

  /*----------------end---------------*/

  private native void nResetAllGLState(long enginePtr);

  /**
   * Also called at the start of both render paths. A caller only needs it directly for work done
   * outside render.
   */
  public void resetAllGLState() {
    checkEngineState();
    nResetAllGLState(mEnginePtr);
  }

  public void setMakeupImage(int makeupType, String[] imageData, int width,
      int height) {
    checkEngineState();
    nSetMakeupImage(mEnginePtr, makeupType, imageData, width, height);
  }

  private native void nSetMakeupImage(long enginePtr, int makeupType,
      String[] imageData, int width, int height);

  public void setMakeupAlpha(int makeupType, float alpha, float sameStyleAlpha) {
    checkEngineState();
    nSetMakeupAlpha(mEnginePtr, makeupType, alpha, sameStyleAlpha);
  }

  private native void nSetMakeupAlpha(long enginePtr, int makeupType,
      float alpha, float sameStyleAlpha);

  private native long nGetScene(long enginePtr);

  /**
   * Each call builds a new QueenNode around the scene handle. These nodes are not added to
   * mHandles, so release() does not release them.
   */
  public QueenNode getScene() {
    checkEngineState();
    long nPtr = nGetScene(mEnginePtr);
    QueenNode sceneNode = new QueenNode(mEnginePtr);
    sceneNode.setHandle(nPtr);
    return sceneNode;
  }

  /*--------------algorithm---------------*/

  public void setAlgAsych(int algorithm, boolean asynch) {
    checkEngineState();
    nSetAlgAsych(mEnginePtr, algorithm, asynch);
  }

  private native void nSetAlgAsych(long ptr, int algorithm, boolean asynch);

  public void setAlgResourcePath(int alg, String resPath) {
    checkEngineState();
    nSetAlgResourcePath(mEnginePtr, alg, resPath);
  }

  private native void nSetAlgResourcePath(long enginePtr, int algorithm, String resPath);

  public void setAlgFrameInterval(int algorithm, int frameInterval) {
    checkEngineState();
    nSetAlgFrameInterval(mEnginePtr, algorithm, frameInterval);
  }

  private native void nSetAlgFrameInterval(long enginePtr, int algorithm, int frameInterval);

  public void updateFaceShape(int faceShapeType, float value) {
    checkEngineState();
    nUpdateFaceShape(mEnginePtr, faceShapeType, value);
  }

  private native void nUpdateFaceShape(long ptr, int faceShape, float value);

  public void updateFaceInfoByteBuffer(ByteBuffer buffer, int channels, int index) {
    checkEngineState();
    nUpdateFaceInfoByteBuffer(mEnginePtr, buffer, channels, index);
  }

  private native void nUpdateFaceInfoByteBuffer(long ptr, ByteBuffer buffer, int channels, int index);

  public void updateFaceInfo(long faceInfo, int size, int index) {
    checkEngineState();
    // Passes imageLandscape as 0. The four-argument overload lets the caller choose it.
    nUpdateFaceInfo(mEnginePtr, faceInfo, size, index,0);
  }

  public void updateFaceInfo(long faceInfo, int size, int index, int imageLandscape) {
    checkEngineState();
    nUpdateFaceInfo(mEnginePtr, faceInfo, size, index,imageLandscape);
  }

  /**
   * The first argument is a native buffer pointer, for example one from allocateNativeBuffer. The
   * engine handle is added ahead of it in the native call.
   */
  public void updateInputNativeBufferAndRunAlg(long ptr, int width, int height, int channels, int alignedWidth, int imageFormat, int rotate, int landscape) {
    checkEngineState();
    nUpdateInputNativeBufferAndRunAlg(mEnginePtr, ptr, width, height, channels, alignedWidth, imageFormat, rotate, landscape);
  }

  private native void nUpdateInputNativeBufferAndRunAlg(long ptr, long faceInfoPtr, int width, int height, int channels, int alignedWidth, int imageFormat, int rotate, int landscape);

  private native void nUpdateFaceInfo(long ptr, long faceInfoPtr, int size, int index, int imageLandscape);

  private native void conventNativeFaceInfo(long faceInfoPtr, int size, int index, int width, int height, float centerX, float centerY);

  public void updateInputDataAndRunAlg(byte[] data,int imageFormat, int width, int height, int alignedWidth,int alignedHeight,int rotate, int imageLandscape) {
    // Passes needCopy as false, and the next overload then passes disableAliNN as false, so all
    // data paths end in the eleven-argument native call.
    updateInputDataAndRunAlg(data,imageFormat,width,height,alignedWidth,alignedHeight,rotate,imageLandscape,false);
  }

  /**
   * Copies the bitmap's pixels into a heap buffer of getByteCount bytes and passes its backing
   * array with image format 2, zero aligned sizes, zero rotation and zero landscape. For example,
   * a 100 by 50 ARGB_8888 bitmap gives a 20000-byte array.
   */
  public void updateInputDataAndRunAlg(Bitmap bitmap) {
    checkEngineState();
    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    updateInputDataAndRunAlg(buffer.array(), 2, bitmap.getWidth(), bitmap.getHeight(), 0, 0, 0, 0);
  }

  public void updateInputDataAndRunAlg(byte[] data,int imageFormat, int width, int height, int alignedWidth,int alignedHeight,int rotate, int imageLandscape,boolean needCopy) {
    updateInputDataAndRunAlg(data,imageFormat,width,height,alignedWidth,alignedHeight,rotate,imageLandscape,needCopy,false);
  }
  public void updateInputDataAndRunAlg(byte[] data,int imageFormat, int width, int height, int alignedWidth,int alignedHeight,int rotate, int imageLandscape,boolean needCopy,boolean disableAliNN) {
    checkEngineState();
    nUpdateInputDataAndRunAlg(mEnginePtr,data, imageFormat,  width, height, alignedWidth,alignedHeight,rotate, imageLandscape,needCopy,disableAliNN);
  }

  private native void nUpdateInputDataAndRunAlg(long ptr, byte[] data, int format, int width, int height, int widthStride, int heightStride, int rotate, int imageLandscape,boolean isCopy,boolean disableAliNN);

  private native void nSetAliNNNegative(long ptr,boolean disableFacail,boolean disableGesture,boolean disableSegmentAndGanti);

  public void updateInputTexture(int texture) {
    checkEngineState();
    nUpdateInputTextureId(mEnginePtr, texture);
  }

  /**
   * Each flag is forwarded separately, so face, gesture and segmentation can be turned off one at
   * a time.
   */
  public void setAliNNNegative(boolean disableFacail,boolean disableGesture,boolean disableSegmentAndGanti){
    checkEngineState();
    nSetAliNNNegative(mEnginePtr,disableFacail,disableGesture,disableSegmentAndGanti);
  }

  private native void nUpdateInputTextureId(long ptr, int texture);

  public void updateOutTexture(int texture, int width, int height) {
    // Passes reuse as false.
    updateOutTexture(texture, width, height, false);
  }

  public void updateOutTexture(int texture, int width, int height, boolean reuse) {
    checkEngineState();
    nUpdateOutTexture(mEnginePtr, texture, width, height, reuse);
  }

  private native void nEnableBeautyType(long enginePtr, int beautyType, boolean isEnable, boolean beautyBody);

  private native void nUpdateOutTexture(long enginePtr, int texture, int width, int height, boolean reuse);

  private native void nRemoveOutTexture(long enginePtr);

  public void removeOutTexture() {
    checkEngineState();
    nRemoveOutTexture(mEnginePtr);
  }

  public void enableBeautyType(int beautyType, boolean isEnable) {
    // Passes beautyBody as false.
    enableBeautyType(beautyType, isEnable, false);
  }

  public void enableBeautyType(int beautyType, boolean isEnable, boolean beautyBody) {
    checkEngineState();
    nEnableBeautyType(mEnginePtr, beautyType, isEnable, beautyBody);
  }

  public void setGreenScreen(String path, boolean reuse, float factor, boolean isCurGreen) {
    checkEngineState();
    nSetGreenScreen(mEnginePtr, path, reuse, factor, isCurGreen);
  }

  private native void nSetGreenScreen(long enginePtr, String path, boolean reuse, float factor, boolean isCurGreen);

  /**
   * Gives the native engine the timestamp of the current frame.
   */
  public void setCurrentPts(long pts) {
    checkEngineState();
    nSetCurrentPts(mEnginePtr, pts);
  }

  private native void nSetCurrentPts(long enginePtr, long pts);

  /**
   * Static, so it needs no engine instance or live handle. ptrOffset and removePadding go
   * unchanged to the native copy into the given buffer.
   */
  public static void convertNativeBufferToByteBuffer(ByteBuffer buffer, long ptr, long ptrOffset, int width, int height, boolean removePadding) {
    nConvertNativeBufferToByteBuffer(buffer, ptr, ptrOffset, width, height, removePadding);
  }

  private static native void nConvertNativeBufferToByteBuffer(ByteBuffer buffer, long ptr, long ptrOffset, int width, int height, boolean removePadding);

  /**
   * This method does not check the engine state. The returned pointer belongs to the caller, who
   * must pass it to releaseNativeBuffer.
   */
  public long allocateNativeBuffer(byte[] data) {
    return nAllocateNativeBuffer(data);
  }

  private native long nAllocateNativeBuffer(byte[] data);

  public void releaseNativeBuffer(long ptr) {
    nReleaseNativeBuffer(ptr);
  }

  private native void nReleaseNativeBuffer(long ptr);

  /**
   * Returns the raw handle, which is 0 once release() has run. Other native code can use it as
   * long as the engine is live.
   */
  public long getEngineHandler() {
    return mEnginePtr;
  }

  private static native int getVersion(int arg1, int arg2);

  private native void nRunAlg(long ptr);

  public void runAlg() {
    checkEngineState();
    nRunAlg(mEnginePtr);
  }

  /**
   * Uploads a texture as the algorithm input and runs the algorithms in one native call. reuse is
   * forwarded unchanged.
   */
  public void updateInputTextureBufferAndRunAlg(int texture, int width, int height, boolean reuse) {
    checkEngineState();
    nUpdateInputTextureBufferAndRunAlg(mEnginePtr, texture, width, height, reuse);
  }

  private native void nUpdateInputTextureBufferAndRunAlg(long enginePtr, int texture, int width, int height, boolean reuse);

  /**
   * All blur settings are sent in one native call together with the enabled flag.
   */
  public void enableFitBlur(boolean enabled, int ratio, int period, int blurRange, int blurMode) {
    checkEngineState();
    nEnableFitBlur(mEnginePtr, enabled, ratio, period, blurRange, blurMode);
  }

  private native void nEnableFitBlur(long enginePtr, boolean enabled, int ratio, int period, int blurRange, int blurMode);

  public void enableFacePointDebug(boolean value) {
    checkEngineState();
    nEnableFacePointDebug(mEnginePtr, value);
  }

  private native void nEnableFacePointDebug(long enginePtr, boolean value);

  /**
   * count is forwarded as is. This method adds no range check.
   */
  public void setFaceShapeClipEdge(int count) {
    checkEngineState();
    nSetFaceShapeClipEdge(mEnginePtr, count);
  }

  private native void nSetFaceShapeClipEdge(long enginePtr, int count);

  public void setRenderAndFaceFlip(int renderFlip,int faceFlip){
    checkEngineState();
    nSetRenderAndFaceFlip(mEnginePtr,renderFlip,faceFlip);
  }

  private native void nSetRenderAndFaceFlip(long enginePtr,int renderFlip,int faceFlip);


  /**
   * Forwards whether face detection should run inside the engine.
   */
  public void setFaceDetectionInside(boolean isInside){
    checkEngineState();
    nSetFaceDetectionInside(mEnginePtr,isInside);
  }

  private native void nSetFaceDetectionInside(long enginePtr,boolean isInside);

  /**
   * Switches the native output to NV12. isOutputNV12Data reads that setting back.
   */
  public void setOutputNV12Data(){
    checkEngineState();
    nSetOutputNV12Data(mEnginePtr);
  }

  private native void nSetOutputNV12Data(long enginePtr);

  public boolean isOutputNV12Data(){
    checkEngineState();
    return nIsOutputNV12Data(mEnginePtr);
  }

  private native boolean nIsOutputNV12Data(long enginePtr);

  public void setSegmentInfoFlipY(boolean flipY){
    nSetSegmentInfoFlipY(mEnginePtr,flipY);
  }

  private native void  nSetSegmentInfoFlipY(long enginePtr,boolean flipY);

}
