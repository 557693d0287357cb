/*
 * MassLoader passes a JSON result as a String, and a BYTEARRAY result as its LoaderInfo.
 */
package com.game.version.loader;

public interface MassLoaderCallback<T, P>
{
  public void onLoaded(T result);
  
  public void onProgressUpdate(P progress);
}
