/*
 * Lists machine entries in a RecyclerView, one row each with machine number, terminal number, a
 * status label and a change button. Tapping a row toasts both numbers, and the change button opens
 * a confirm dialog. Confirming adds that entry to a set. Binding checks the set, so the status
 * label follows the confirmed entry as rows are recycled. The `machines` list and the
 * `changedMachines` set are the shared state that the click handlers and binding both read.
 */
package com.prisator.partner.ui.workorder.status.machine;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisator.partner.R;
import com.prisator.partner.bean.MachineNumBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChangeMachineAdapter extends RecyclerView.Adapter {

    private List<MachineNumBean> machines = new ArrayList<>();
    /**
     * Entries confirmed through the dialog; membership uses `MachineNumBean`'s
     * `equals`/`hashCode`, and confirming the same entry twice leaves one element.
     */
    private Set<MachineNumBean> changedMachines = new HashSet<>();
    private Context context;
    /**
     * The caller's list is kept as is and replaces the empty default, so row count and binding
     * read whatever that list holds.
     */
    public ChangeMachineAdapter(List<MachineNumBean> list ,Context context) {

        machines = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MachineViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return machines.size();
    }

    /**
     * Listeners are attached once per holder here rather than in binding; each resolves its row at
     * click time because the holder is reused for different positions.
     */
    public MachineViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_machine, parent, false);
        MachineViewHolder holder = new ChangeMachineAdapter.MachineViewHolder(v);
        holder.changeMachineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeDialog(holder);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not captured at inflation, so a recycled
                // holder reports the entry it currently shows.
                int position = holder.getAdapterPosition();
                MachineNumBean info = machines.get(position);
                Toast.makeText(v.getContext(),"机身号：" + info.getMachNum() + "  终端号：" + info.getTerminalNum(),Toast.LENGTH_SHORT).show();
            }
        });
        return holder;
    }

    public void bindViewHolder(MachineViewHolder holder, int position) {
        MachineNumBean info = machines.get(position);
        holder.machineNumView.setText(info.getMachNum());
        holder.terminalNumView.setText(info.getTerminalNum());
        // Both branches are needed: a recycled holder may still have its label visible from a
        // previously confirmed row, and `GONE` clears it.
        holder.statusView.setVisibility(changedMachines.contains(info) ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches the row's child views once so binding avoids repeated `findViewById` lookups.
     */
    public static class MachineViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView machineNumView;
        TextView terminalNumView;
        TextView statusView;
        Button changeMachineButton;

        public MachineViewHolder(View itemView) {
            super(itemView);
            machineNumView = itemView.findViewById(R.id.tv_machine_numb);
            terminalNumView = itemView.findViewById(R.id.tv_terminal_numb);
            statusView = itemView.findViewById(R.id.tv_status);
            changeMachineButton = itemView.findViewById(R.id.btn_change_machine);
            itemLayout = itemView.findViewById(R.id.rl_itemView);
        }
    }

    /**
     * The confirm action reveals this holder's status view and records the machine, so binding
     * shows the status only on that machine's row.
     */
    private void showChangeDialog(final MachineViewHolder holder) {

        // A new dialog is built on every click, with its own listeners bound to this holder.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View titleContainer = LayoutInflater.from(context).inflate(R.layout.dialog_change_machine, null);
        TextView positiveView = titleContainer.findViewById(R.id.tv_positive);
        TextView negativeView = titleContainer.findViewById(R.id.tv_negative);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // `NO_POSITION` means the holder is not currently tied to an adapter row, so no
                // entry is recorded then.
                if (position != RecyclerView.NO_POSITION) {
                    changedMachines.add(machines.get(position));
                }
                // Shows the label at once without waiting for a rebind; later binds keep it only
                // if the entry was recorded above.
                holder.statusView.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(titleContainer);
        dialog.show();
    }
}
