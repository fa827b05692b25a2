// Example code for a code block: counts its runs in CodeVar, greets every player and sets a stone on top.
CodeVar.runs = (CodeVar.runs || 0) + 1;
Code.sendMsg('Hello from the code block, run ' + CodeVar.runs + ' in a ' + Code.getWorldType() + ' world');
Code.setBlock(Java.type('red.stu.mc.api.Code').getBlockFromName('stone').func_176223_P(), 0, 65, 0);
