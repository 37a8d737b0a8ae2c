/*
 * Contract for queued ad units: show, hide, pause and resume them, and query their loading state.
 */
package com.prinera.yovoplugin.adsqueueImplements;

// интерфейс кьюабельных обьектов
public interface AdsQueue {
	public void Show();
	public boolean isLoading();
	public boolean isReady();
	public boolean isFailed();
	public void Pause();
	public void Resume();
    public void Hide();
}
