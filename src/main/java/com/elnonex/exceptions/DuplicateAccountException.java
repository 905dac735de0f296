/*
 * A checked exception with an optional message for an already existing account.
 */
package com.elnonex.exceptions;

public class DuplicateAccountException extends Exception {
  public DuplicateAccountException(){
    super();
  }

  public DuplicateAccountException(String message){
    super(message);
  }
}
