package app.creategroup.summary;

import kotlin.LazyKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.ContactItemBinding2;
import app.databinding.ContactListBinding;
import app.groups.BindingAdapters;
import app.groups.CreateGroupFlow;
import app.groups.GroupsRepository;
import l.outline.shared.helpers.SharedHelpers;
import app.ui.sheet.ContactDiffCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.api.dto.CreateGroupInputDto;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlinx.coroutines.flow.Flow;
import i.a.z1.SafeFlow;
import i.a.z1.i_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import k.u.c.AdapterListUpdateCallback;
import k.u.c.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Last step of group creation. It lists the picked contacts and lets them be removed; on
 * confirmation it sends the group and opens the success screen.
 */
public final class CreateGroupSummaryFragment extends Fragment {
   /**
    * Built on the first getValue. The provider is scoped to this fragment, so the same view model
    * comes back for as long as the fragment lives.
    */
   public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
   public final ContactsAdapter contactsAdapter = new ContactsAdapter();
   public static final int DEFAULT_ID = 0;

   public final CreateGroupSummaryViewModel getViewModel() {
      return (CreateGroupSummaryViewModel)this.viewModelLazy.getValue();
   }

   /**
    * Factory for the lazy holder; super(0) marks a function that takes no arguments.
    */
   final class ViewModelInitializer extends Lambda implements Function0<CreateGroupSummaryViewModel> {
      public ViewModelInitializer() {
         super(0);
      }

      @Override
      public CreateGroupSummaryViewModel invoke() {
         ViewModel viewModel = new ViewModelProvider(CreateGroupSummaryFragment.this).get(CreateGroupSummaryViewModel.class);
         return (CreateGroupSummaryViewModel)viewModel;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
      FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
      Bundle params = SharedHelpers.bundleOf("screenName", "key", "Confirmar Grupo", "value", "screenName", "Confirmar Grupo", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
      SharedHelpers.putPairs("screenCategory", "key", "Crear Grupo", "value", params, "screenCategory", "Crear Grupo", "jerarquia", "key", "Grupos-Crear Grupo-Confirmar Grupo", "value", "jerarquia", "Grupos-Crear Grupo-Confirmar Grupo");
      // The success screen logs the same "appView" event name; only the screenName value tells the
      // two apart.
      analytics.logEvent("appView", params);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ContactListBinding binding = (ContactListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_summary, container, false);
      binding.setViewModel(this.getViewModel());
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      // next() packs the view model fields into one create request. Beyond requireValue, it does
      // not check them.
      binding.setNavigator(new NextStepListener() {
         @Override
         public void next() {
            CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
            int defaultId = CreateGroupSummaryFragment.DEFAULT_ID;
            CreateGroupSummaryViewModel viewModel = fragment.getViewModel();
            Context context = CreateGroupSummaryFragment.this.requireContext();
            GroupsRepository repository = GroupsRepository.INSTANCE;
            // Title, category and contacts go through requireValue and must be set by now. The
            // image may be absent.
            String title = (String)SharedHelpers.requireValue(viewModel.groupTitle, "groupTitle.value!!");
            String imageUri = viewModel.groupImageUri.getValue();
            String image;
            // Only a present URI is converted; with no image, null is sent.
            if (imageUri != null) {
               image = BindingAdapters.convertImage(context, imageUri);
            } else {
               image = null;
            }
            int categoryId = ((Number)SharedHelpers.requireValue(viewModel.categoryId, "categoryId.value!!")).intValue();
            Iterable contacts = (Iterable)SharedHelpers.requireValue(viewModel.contacts, "contacts.value!!");
            // The ids keep the contacts' order. The capacity is only a size hint, with 10 as the
            // fallback.
            ArrayList<String> contactIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
            for (Contact contact : (Iterable<Contact>)contacts) {
               contactIds.add(contact.getId());
            }
            CreateGroupInputDto dto = new CreateGroupInputDto(title, image, categoryId, contactIds);
            CreateGroupFlow block = new CreateGroupFlow(dto, null);
            Flow flow = BindingAdapters.withViewModel(new SafeFlow<>(block), viewModel);
            // Failures go to this handler, which hands them to handleError, so the observer below
            // only ever sees group ids.
            CreateGroupErrorHandler errorHandler = new CreateGroupErrorHandler(viewModel, null);
            FlowLiveDataConversions.a(new i_2(flow, errorHandler), null, 0L, 3).f(CreateGroupSummaryFragment.this.getViewLifecycleOwner(), new Observer() {
               @Override
               public void onChanged(Object o) {
                  String groupId = (String)o;
                  // A null id triggers no logging and no navigation.
                  if (groupId != null) {
                     CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
                     int defaultId = CreateGroupSummaryFragment.DEFAULT_ID;
                     String groupName = (String)SharedHelpers.requireValue(fragment.getViewModel().groupTitle, "createGroupSummaryViewModel.groupTitle.value!!");
                     Object groupContacts = CreateGroupSummaryFragment.this.getViewModel().contacts.getValue();
                     // Contacts must still be non-null here; requireNonNull throws otherwise.
                     Objects.requireNonNull(groupContacts);
                     int size = ((List)groupContacts).size();
                     AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
                     FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                     Bundle params = SharedHelpers.bundleOf("screenName", "key", "Grupo Creado Correctamente", "value", "screenName", "Grupo Creado Correctamente", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                     SharedHelpers.putPairs("screenCategory", "key", "Crear Grupo", "value", params, "screenCategory", "Crear Grupo", "jerarquia", "key", "Grupos-Crear Grupo-Grupo Creado Correctamente", "value", "jerarquia", "Grupos-Crear Grupo-Grupo Creado Correctamente");
                     // The group size is sent as text, e.g. three contacts give "3".
                     String personasGrupo = String.valueOf(size);
                     params.putString("personasGrupo", personasGrupo);
                     params.putString("idGrupo", groupId);
                     analytics.logEvent("appView", params);
                     // Besides the screen view, a separate "Grupo_Creado" event carries only the
                     // size and the id.
                     FirebaseAnalytics eventAnalytics = AppSytezaBase.getFirebaseAnalytics();
                     Bundle eventParams = new Bundle();
                     String groupSize = String.valueOf(size);
                     eventParams.putString("personasGrupo", groupSize);
                     eventParams.putString("idGrupo", groupId);
                     eventAnalytics.logEvent("Grupo_Creado", eventParams);
                     Context successContext = fragment.getContext();
                     Object[] formatArgs = {groupName};
                     // The group name is the only format argument of the success title.
                     String successTitle = fragment.E().getString(R.string.success_creation_title, formatArgs);
                     CreateGroupSummaryFragment.OpenGroupAction openGroupAction = new CreateGroupSummaryFragment.OpenGroupAction(groupId);
                     String goToGroup = fragment.J(R.string.go_to_group);
                     // Each button comes with its action. The actions are parcelable so they can
                     // travel inside the intent.
                     Intent intent = GroupsSuccessActivity.createIntent(successContext, successTitle, openGroupAction, goToGroup, CreateGroupSummaryFragment.GoToHomeAction.INSTANCE, fragment.J(R.string.go_to_home));
                     // OpenGroupAction adds the same flag value when it opens the group.
                     intent.addFlags(67108864);
                     fragment.startActivity(intent);
                     // The transition is set right after startActivity so it applies to this
                     // switch. Both steps are skipped when no activity is returned.
                     Activity activity = fragment.g();
                     if (activity != null) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                     }

                     Activity hostActivity = fragment.g();
                     if (hostActivity != null) {
                        hostActivity.finish();
                     }
                  }

               }
            });
         }
      });
      RecyclerView contactsList = binding.contactsList;
      contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
      RecyclerView adapterList = binding.contactsList;
      adapterList.setAdapter(this.contactsAdapter);
      // Each new contacts list is diffed against the list the adapter shows, so a removal updates
      // single rows instead of redrawing everything.
      this.getViewModel().contacts.f(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object o) {
            List newContacts = (List)o;
            // A null list is ignored and the adapter keeps its last list.
            if (newContacts != null) {
               ContactsAdapter adapter = CreateGroupSummaryFragment.this.contactsAdapter;
               // Diff calculation and dispatch of the updates to the adapter, written out in full
               ContactDiffCallback callback = new ContactDiffCallback(adapter.contacts, newContacts);
               int oldSize = callback.getValue();
               int newSize = callback.c();
               ArrayList diagonals = new ArrayList<>();
               ArrayList stack = new ArrayList<>();
               // Ranges still to be split wait on this stack instead of being handled by
               // recursion. The first range covers both lists whole.
               stack.add(new DiffUtil.Range(0, oldSize, 0, newSize));
               // Sizes the arrays for every diagonal from -max/2 to max/2; the count is always
               // odd. E.g. sizes 3 and 4 give 9 slots and offset 4.
               int max = (oldSize + newSize + 1) / 2 * 2 + 1;
               int[] forward = new int[max];
               int offset = max / 2;
               int[] backward = new int[max];
               // Ranges that yielded no snake are kept here and reused as later left halves.
               ArrayList rangePool = new ArrayList<>();
               while (!stack.isEmpty()) {
                  DiffUtil.Range range = (DiffUtil.Range)stack.remove(stack.size() - 1);
                  DiffUtil.Snake snake;
                  midPoint: {
                     // A range with an empty side cannot hold a match, so it yields no snake.
                     if (range.b() >= 1 && range.a() >= 1) {
                        int rangeOldSize = range.b();
                        // Half the sum of the two sides, rounded up, bounds the number of steps
                        // each direction needs; e.g. 3 and 4 give 4.
                        int maxD = (range.a() + rangeOldSize + 1) / 2;
                        int oldStart = range.a;
                        int startIndex = 1 + offset;
                        // Both searches are seeded on diagonal 1, so the first step at d = 0 reads
                        // a set value.
                        forward[startIndex] = oldStart;
                        backward[startIndex] = range.b;
                        for (int d = 0; d < maxD; d++) {
                           int checkInForward;
                           // With an odd difference the two searches can only meet during the
                           // forward pass; with an even one, only during the backward pass.
                           if (Math.abs(range.b() - range.a()) % 2 == 1) {
                              checkInForward = 1;
                           } else {
                              checkInForward = 0;
                           }
                           int delta = range.b() - range.a();
                           int minusD = -d;
                           int k = minusD;
                           while (true) {
                              if (k > d) {
                                 snake = null;
                                 break;
                              }
                              int startX;
                              int x;
                              // At k = -d only k+1 can be extended, and at k = d only k-1.
                              // Otherwise the neighbour that reached further wins, with ties going
                              // to k-1.
                              if (k != minusD && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                                 startX = forward[k - 1 + offset];
                                 x = startX + 1;
                              } else {
                                 startX = forward[k + 1 + offset];
                                 x = startX;
                              }
                              int newStart = range.c;
                              int y = x - range.a + newStart - k;
                              // At d = 0 no step was taken. A step from k+1 keeps x, so the snake
                              // starts one row higher.
                              int startY = d != 0 && x == startX ? y - 1 : y;
                              // Slides diagonally for as long as callback.b reports the two items
                              // as the same.
                              for (; x < range.b && y < range.d && callback.b(x, y); x++, y++) {}
                              forward[k + offset] = x;
                              if (checkInForward != 0) {
                                 int backwardK = delta - k;
                                 // The paths overlap only if the backward search already reached
                                 // diagonal delta - k at or left of x.
                                 if (backwardK >= minusD + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                                    snake = new DiffUtil.Snake();
                                    snake.a = startX;
                                    snake.b = startY;
                                    snake.c = x;
                                    snake.d = y;
                                    snake.e = false;
                                    break;
                                 }
                              }
                              k += 2;
                           }
                           if (snake != null) {
                              break midPoint;
                           }
                           int checkInBackward = (range.b() - range.a()) % 2 == 0 ? 1 : 0;
                           int backwardDelta = range.b() - range.a();
                           int backK = minusD;
                           while (true) {
                              if (backK > d) {
                                 snake = null;
                                 break;
                              }
                              int endX;
                              int backX;
                              // Mirror of the forward step: it moves toward smaller x, and ties
                              // again come from k-1.
                              if (backK != minusD && (backK == d || backward[backK + 1 + offset] >= backward[backK - 1 + offset])) {
                                 endX = backward[backK - 1 + offset];
                                 backX = endX - 1;
                              } else {
                                 endX = backward[backK + 1 + offset];
                                 backX = endX;
                              }
                              int backY = range.d - (range.b - backX - backK);
                              int endY;
                              if (d != 0 && backX == endX) {
                                 endY = backY + 1;
                              } else {
                                 endY = backY;
                              }
                              int prevX;
                              int prevY;
                              // Walks back while the pair of items just before the point matches.
                              for (; backX > range.a && backY > range.c; backX = prevX, backY = prevY) {
                                 prevX = backX - 1;
                                 prevY = backY - 1;
                                 if (!callback.b(prevX, prevY)) {
                                    break;
                                 }
                              }
                              backward[backK + offset] = backX;
                              int forwardK;
                              // No overlap yet, so the next diagonal two steps on is tried.
                              if (checkInBackward == 0 || (forwardK = backwardDelta - backK) < minusD || forwardK > d || forward[forwardK + offset] < backX) {
                                 backK += 2;
                                 continue;
                              }
                              snake = new DiffUtil.Snake();
                              snake.a = backX;
                              snake.b = backY;
                              snake.c = endX;
                              snake.d = endY;
                              snake.e = true;
                              break;
                           }
                           if (snake != null) {
                              break midPoint;
                           }
                        }
                     }
                     snake = null;
                  }
                  // The snake splits the range in two. The part before it and the part after it
                  // are both pushed to be searched again.
                  if (snake != null) {
                     if (snake.a() > 0) {
                        int endY = snake.d;
                        int startY = snake.b;
                        int yDiff = endY - startY;
                        int endX = snake.c;
                        int startX = snake.a;
                        int xDiff = endX - startX;
                        DiffUtil.Diagonal diagonal;
                        // If the snake's ends moved by unequal amounts, it includes one edit step.
                        // For a forward snake that step is at its start, so the diagonal begins
                        // one past it.
                        if ((yDiff != xDiff ? 1 : 0) != 0) {
                           if (snake.e) {
                              diagonal = new DiffUtil.Diagonal(startX, startY, snake.a());
                           } else {
                              if ((yDiff > xDiff ? 1 : 0) != 0) {
                                 startY++;
                              } else {
                                 startX++;
                              }
                              diagonal = new DiffUtil.Diagonal(startX, startY, snake.a());
                           }
                        } else {
                           diagonal = new DiffUtil.Diagonal(startX, startY, xDiff);
                        }
                        diagonals.add(diagonal);
                     }
                     DiffUtil.Range left;
                     if (rangePool.isEmpty()) {
                        left = new DiffUtil.Range();
                     } else {
                        left = (DiffUtil.Range)rangePool.remove(rangePool.size() - 1);
                     }
                     left.a = range.a;
                     left.c = range.c;
                     left.b = snake.a;
                     left.d = snake.b;
                     stack.add(left);
                     range.b = range.b;
                     range.d = range.d;
                     range.a = snake.c;
                     range.c = snake.d;
                     stack.add(range);
                  } else {
                     // A range with no snake has nothing left to split and is recycled.
                     rangePool.add(range);
                  }
               }
               // Diagonals come off the stack out of list order, so they are sorted before the
               // result is built.
               Collections.sort(diagonals, DiffUtil.a);
               DiffUtil.DiffResult diffResult = new DiffUtil.DiffResult(callback, diagonals, forward, backward, true);
               AdapterListUpdateCallback adapterCallback = new AdapterListUpdateCallback(adapter);
               BatchingListUpdateCallback batchingCallback;
               if ((Object)adapterCallback instanceof BatchingListUpdateCallback) {
                  batchingCallback = (BatchingListUpdateCallback)(Object)adapterCallback;
               } else {
                  batchingCallback = new BatchingListUpdateCallback(adapterCallback);
               }
               int currentListSize = diffResult.e;
               ArrayDeque<DiffUtil.PostponedUpdate> postponedUpdates = new ArrayDeque<>();
               int posInOld = diffResult.e;
               int posInNew = diffResult.f;
               // Updates run from the last diagonal to the first, so each dispatched change only
               // shifts positions that were already handled.
               for (int diagonalIndex = diffResult.a.size() - 1; diagonalIndex >= 0; diagonalIndex--) {
                  DiffUtil.Diagonal diagonal = diffResult.a.get(diagonalIndex);
                  int diagonalX = diagonal.a;
                  int diagonalSize = diagonal.c;
                  int endOld = diagonalX + diagonalSize;
                  int endNew = diagonal.b + diagonalSize;
                  // Old items past the diagonal's end were either removed or moved.
                  while (posInOld > endOld) {
                     posInOld--;
                     int status = diffResult.b[posInOld];
                     // Any bit under 0xc marks a moved item, and status >> 4 is used to find its
                     // partner in the other list.
                     if ((status & 0xc) != 0) {
                        DiffUtil.PostponedUpdate postponed = DiffUtil.DiffResult.a(postponedUpdates, status >> 4, false);
                        if (postponed != null) {
                           // Postponed positions count from the end of the list, so later size
                           // changes do not shift them. E.g. size 6 with 1 stored gives position
                           // 4.
                           int updatedNewPos = currentListSize - postponed.b - 1;
                           batchingCallback.b(posInOld, updatedNewPos);
                           // Bit 4 marks a move where the content also changed.
                           if ((status & 4) != 0) {
                              Objects.requireNonNull(diffResult.d);
                              batchingCallback.onChanged(updatedNewPos, 1, null);
                           }
                           continue;
                        }
                        // The partner has not been reached yet, so the position is stored counted
                        // from the end; e.g. size 5 and position 3 store 1.
                        postponedUpdates.add(new DiffUtil.PostponedUpdate(posInOld, currentListSize - posInOld - 1, true));
                        continue;
                     }
                     // A plain removal shrinks the running size that the end-relative positions
                     // depend on.
                     batchingCallback.a(posInOld, 1);
                     currentListSize--;
                  }
                  // New items past the diagonal's end were either inserted or moved.
                  while (posInNew > endNew) {
                     posInNew--;
                     int status = diffResult.c[posInNew];
                     if ((status & 0xc) != 0) {
                        DiffUtil.PostponedUpdate postponed = DiffUtil.DiffResult.a(postponedUpdates, status >> 4, true);
                        if (postponed == null) {
                           // Stores how many items lie from posInOld to the end of the current
                           // list.
                           postponedUpdates.add(new DiffUtil.PostponedUpdate(posInNew, currentListSize - posInOld, false));
                           continue;
                        }
                        batchingCallback.b(currentListSize - postponed.b - 1, posInOld);
                        if ((status & 4) != 0) {
                           Objects.requireNonNull(diffResult.d);
                           batchingCallback.onChanged(posInOld, 1, null);
                        }
                        continue;
                     }
                     // Insertions land at posInOld, the front of the tail not yet handled.
                     batchingCallback.c(posInOld, 1);
                     currentListSize++;
                  }
                  int oldPos = diagonal.a;
                  // Items on the diagonal keep their place. Only those whose low four bits equal 2
                  // get a change notice.
                  for (int i = 0; i < diagonal.c; i++) {
                     if ((diffResult.b[oldPos] & 0xf) == 2) {
                        Objects.requireNonNull(diffResult.d);
                        batchingCallback.onChanged(oldPos, 1, null);
                     }
                     oldPos++;
                  }
                  // The next, earlier diagonal is handled relative to this diagonal's start.
                  posInOld = diagonal.a;
                  posInNew = diagonal.b;
               }
               batchingCallback.e();
               // The adapter takes the new list only after every update has been dispatched; the
               // callback was built from the old list.
               adapter.contacts = newContacts;
            }

         }
      });
      CreateGroupSummaryViewModel viewModel = this.getViewModel();
      // Message ids from the view model are shown as a snackbar on this layout's root.
      viewModel.errorMessage.f(this.getViewLifecycleOwner(), new MessageObserver<>(viewModel, this, binding));
      BindingAdapters.observeViewModel(this, viewModel);
      return binding.getRoot();
   }

   @Override
   public void b0() {
      Q2 = true;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The arguments refill the view model every time the view is created, replacing the values
      // it held. A missing category_id gives 0.
      Bundle arguments = getArguments();
      if (arguments != null) {
         CreateGroupSummaryViewModel vm = this.getViewModel();
         vm.groupTitle.setValue(arguments.getString("title"));
         vm.categoryId.setValue(arguments.getInt("category_id"));
         vm.groupImageUri.setValue(arguments.getString("image_uri"));
         vm.contacts.setValue(arguments.getParcelableArrayList("contacts"));
      }

   }

   public final class ContactViewHolder extends RecyclerView.ViewHolder {
      public final ContactItemBinding2 binding;

      public ContactViewHolder(ContactItemBinding2 binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * Gives a row's listener access to the fragment's view model.
       */
      public final CreateGroupSummaryFragment getFragment() {
         return CreateGroupSummaryFragment.this;
      }
   }

   /**
    * Shows the contacts. After each diff the whole list is replaced, never edited in place.
    */
   public final class ContactsAdapter extends RecyclerView.Adapter {
      public List<Contact> contacts;

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ContactItemBinding2 binding = (ContactItemBinding2)DataBindingUtil.inflate(CreateGroupSummaryFragment.this.getLayoutInflater(), R.layout.list_item_create_group_contact, parent, false);
         CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
         return fragment.new ContactViewHolder(binding);
      }

      @Override
      public int getItemCount() {
         return this.contacts.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         CreateGroupSummaryFragment.ContactViewHolder contactHolder = (CreateGroupSummaryFragment.ContactViewHolder)holder;
         Contact contact = this.contacts.get(position);
         contactHolder.binding.setContact(contact);
         // A new listener is made on every bind, so it removes the contact bound now, not one from
         // a recycled holder's earlier bind.
         contactHolder.binding.setPresenter(new RemoveContactListener(contactHolder, contact));
         contactHolder.binding.executePendingBindings();
      }

      public ContactsAdapter() {
         // Starts empty, so the item count is 0 until the first list arrives.
         this.contacts = EmptyList.INSTANCE;
      }
   }

   /**
    * Success-screen action that opens the main screen; it holds no state.
    */
   public static final class GoToHomeAction implements GroupsSuccessActivity.SuccessAction {
      public static final GoToHomeAction INSTANCE = new GoToHomeAction();

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void execute(Activity successActivity) {
         successActivity.startActivity(MainActivity.createIntent(successActivity));
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         // Writes a nonzero marker only. The creator maps nonzero back to INSTANCE and zero to
         // null.
         parcel.writeInt(1);
      }

      public static final Parcelable.Creator<GoToHomeAction> CREATOR = new GoToHomeActionCreator();

      public static final class GoToHomeActionCreator implements Parcelable.Creator {
         @Override
         public Object createFromParcel(Parcel parcel) {
            return parcel.readInt() != 0 ? CreateGroupSummaryFragment.GoToHomeAction.INSTANCE : null;
         }

         @Override
         public Object[] newArray(int size) {
            return new CreateGroupSummaryFragment.GoToHomeAction[size];
         }
      }
   }

   /**
    * Success-screen action that opens the created group; the id is its only state.
    */
   public static final class OpenGroupAction implements GroupsSuccessActivity.SuccessAction {
      public final String groupId;

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void execute(Activity successActivity) {
         Intent intent = GroupActivity.createIntent(successActivity, this.groupId);
         intent.addFlags(67108864);
         successActivity.startActivity(intent);
         successActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         parcel.writeString(this.groupId);
      }

      public OpenGroupAction(String groupId) {
         this.groupId = groupId;
      }

      public static final Parcelable.Creator<OpenGroupAction> CREATOR = new OpenGroupActionCreator();

      public static final class OpenGroupActionCreator implements Parcelable.Creator {
         @Override
         public Object createFromParcel(Parcel parcel) {
            // Reads back the single string that writeToParcel wrote.
            return new OpenGroupAction(parcel.readString());
         }

         @Override
         public Object[] newArray(int size) {
            return new CreateGroupSummaryFragment.OpenGroupAction[size];
         }
      }
   }

   public interface ContactRemovalListener {
      void onRemove();
   }

   /**
    * Bound as the layout's navigator; next() starts group creation.
    */
   public interface NextStepListener {
      void next();
   }
}
