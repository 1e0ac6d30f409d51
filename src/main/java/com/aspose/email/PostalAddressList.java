package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/// Provides the list of postal addresses of a contact.
public class PostalAddressList implements IGenericList<PostalAddress> {
	private final List<PostalAddress> items = new List<PostalAddress>();

	public final PostalAddress getWorkAddress() {		
		for (PostalAddress obj : this) {
			if (PostalAddressCategory.op_Equality(obj.getCategory(), PostalAddressCategory.getWork()) && obj.getPrefered()) {
				return obj;
			}							
		}		
		return null;
	}

	public final void setWorkAddress(PostalAddress value) {
		ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[]{}));
		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);
		this.add(value);
	}

	public final PostalAddress getOtherAddress() {		
		for (PostalAddress obj : this) {
			if (PostalAddressCategory.op_Equality(obj.getCategory(), PostalAddressCategory.getCustom()) && obj.getPrefered()) {
				return obj;
			}							
		}		
		return null;
	}

	public final void setOtherAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);
        this.add(value);
	}

	public final PostalAddress getHomeAddress() {		
		for (PostalAddress obj : this) {
			if (PostalAddressCategory.op_Equality(obj.getCategory(), PostalAddressCategory.getHome()) && obj.getPrefered()) {
				return obj;
			}							
		}		
		return null;
	}

	public final void setHomeAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getHome());
		value.setPrefered(true);
        this.add(value);
	}

	/// Adds postal address to collection.
	 ///
	/// param value Postal address.
	public final void add(PostalAddress value) {
		if (value.getPrefered()) {
			for (PostalAddress obj : items) {
				if (PostalAddressCategory.op_Equality(obj.getCategory(), value.getCategory())) {
                    obj.setPrefered(false);
				}
			}
		}
        items.addItem(value);		
	}

	/// Inserts postal address to collection on specified position.
	 ///
	/// param index The position of new address.
	/// param value Postal address.
	public final void insert(int index, PostalAddress value) {
		if (value.getPrefered()) {
			for (PostalAddress obj : items) {
				if (PostalAddressCategory.op_Equality(obj.getCategory(), value.getCategory())) {
                    obj.setPrefered(false);
				}
			}
		}
        items.insertItem(index, value);		
	}

	/// Gets/sets postal address value.

	@Override
	public final PostalAddress get_Item(int index) {
		return  items.get_Item(index);
	}

	@Override
	public final void set_Item(int index, PostalAddress value) {
		if (value.getPrefered()) {
			for (PostalAddress obj : items) {
				if (PostalAddressCategory.op_Equality(obj.getCategory(), value.getCategory())) {
                    obj.setPrefered(false);
				}
			}
		}
        items.set_Item(index, value);
	}

	/// Indicates whether this collection contains specified postal address.
	 ///
	/// param value Postal address.
	 ///
	/// return Returns true, if collection of postal address contains contains specified postal address.
	public final boolean contains(PostalAddress value) {
        return items.containsItem(value);		
	}

	/// Removes all postal addresses from collection.
	@Override
	public final void clear() {
		items.clear();
	}

	/// Gets index of postal address list.
	 ///
	/// param value Mail Postal address.
	 ///
	/// return  Index of postal address in collection.
	public final int indexOf(PostalAddress value) {
		return items.indexOf(value);
	}

	/// Removes specified postal address from collection.
	 ///
	/// param value Postal address.
	 ///
	/// return Returns true, if specified mail postal address removed from collection.
	public final boolean remove(PostalAddress value) {
		return items.removeItem(value);		
	}

	/// Removes postal address from collection on necessary position.
	 ///
	/// param index Index of postal address.
	@Override
	public final void removeAt(int index) {
		items.removeAt(index);
	}

	@Override 
	public final boolean isReadOnly() {
		return items.isReadOnly();
	}

	/// Copies the whole collection to an array starting from the specified index.
	 ///
	/// param array Mail address items Array.
	/// param index Destination array start index.
	public final void copyTo(PostalAddress[] array, int index) {
		items.copyToTArray(array, index);
	}
	
	/// Gets count of postal address list.
	@Override
	public final int size() {
		return items.size();
	}

	/// 获取迭代器
	/// 
	/// return the  Iterator Enumerator
	@Override
	public final IGenericEnumerator<PostalAddress> iterator() {
		return items.iterator();
	}

	/**
	 * 向集合中添加元素
	 * 
	 * param item 要添加的元素
	 */
	@Override
	public void addItem(PostalAddress item) {
		add(item);  
		
	}

	/**
	 * 从集合中移除指定元素
	 * 
	 * param item
	 * 要移除的元素
	 * 
	 * return bool
	 */
	@Override
	public boolean removeItem(PostalAddress item) {
		return remove(item);
	}

	/**
	 * 在指定位置插入元素
	 * 
	 * param index
	 * 要插入的位置
	 * param item
	 * 要插入的元素
	 */
	@Override
	public void insertItem(int index, PostalAddress item) {
		insert(index,item);
	}

	/**
	 * 获取元素在集合中的位置
	 * 
	 * param item
	 * 要获取位置的元素
	 * 
	 * return int
	 */
	@Override

	public int indexOfItem(PostalAddress item) {
		return indexOf(item);
	}

	/**
	 * 判断元素项是否包含在集合中
	 * 
	 * param item
	 * 要判断的元素项
	 * 
	 * return bool
	 */
	@Override
	public boolean containsItem(PostalAddress item) {
		return contains(item);
	}

	/**
	 * 将集合元素逐个复制到数组中
	 * 
	 * param arrayIndex
	 * 元素复制到数组中的起始位置
	 * param array
	 */
	@Override
	public void copyToTArray(PostalAddress[] array, int arrayIndex) {
		copyTo(array,arrayIndex);
		
	}
}
