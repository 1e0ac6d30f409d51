/*
 * A ContentLine of type OPTION_ITEM_TYPE that keeps its value in its own field and exposes a ready
 * flag through FlagSource, which starts true until setFlag changes it.
 */
package com.aspose.email;

class OptionItem extends ContentLine implements FlagSource {
  public OptionItem() {
    super(OPTION_ITEM_TYPE);
  }

  /**
   * setValue is overridden in this class, so the value passed here lands in this class's own
   * field.
   */
  public OptionItem(CalendarPropertyList items, String value) {
    super(OPTION_ITEM_TYPE, items);
    setValue(value);
  }

  @Override
  protected void setValue(String value) {
    this.value = value;
  }

  @Override
  protected String getValue() {
    return value;
  }

  private String value;

  private boolean ready = true;

  @Override
  public boolean isReady() {
    return ready;
  }

  @Override
  public void setFlag(boolean value) {
    this.ready = value;
  }
}
