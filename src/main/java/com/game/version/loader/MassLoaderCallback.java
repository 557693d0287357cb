package com.game.version.loader;

/**
 * T is the loaded result type and P is the progress value.
 */
public abstract interface MassLoaderCallback<T, P>
{
  public abstract void onLoaded(T result);
  
  public abstract void onProgressUpdate(P progress);
}
