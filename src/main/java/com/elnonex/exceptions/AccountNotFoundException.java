/*
 * A checked exception with an optional message for an account lookup failure.
 */
package com.elnonex.exceptions;

public class AccountNotFoundException extends Exception{
  public AccountNotFoundException(){
    super();
  }

  public AccountNotFoundException(String message){
    super(message);
  }
}
