package app.creategroup.summary;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Contact;

import java.util.List;

import k.q.c0;

/**
 * Holds the group draft. Fragment arguments fill it, and a removal replaces contacts with a
 * filtered copy.
 */
public final class CreateGroupSummaryViewModel extends BaseViewModel {
   public final c0<String> groupTitle = new c0<>();
   public final c0<String> groupImageUri = new c0<>();
   public final c0<Integer> categoryId = new c0<>();
   public final c0<List<Contact>> contacts = new c0<>();
}
