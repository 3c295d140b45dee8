package com.lorvovan.presenter.base;

/**
 * Interface representing a Presenter in a model view presenter (MVP) pattern.
 */
public interface Presenter {

  /**
   * Method that control the lifecycle of the view.
   */
  void resume();

  /**
   * Method that control the lifecycle of the view.
   */
  void pause();

  /**
   * Method that control the lifecycle of the view.
   */
  void destroy();
}
